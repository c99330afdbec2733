// Stand-in for the aym library's base Activity, which can't be had: a FragmentActivity that
// creates the `toast` and `loadingToast` helpers in onCreate and, after every setContentView,
// sets the @ViewInject fields of the concrete class and its superclasses and wires their
// handlers. A handler is looked up by name when its event happens; a missing one is ignored.
package aym.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import aym.view.toast.LoadingToast;
import aym.view.toast.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.tsz.afinal.annotation.view.ViewInject;

public class AAAAcitivty extends FragmentActivity {
	protected Toast toast;
	protected LoadingToast loadingToast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		toast = new Toast(this);
		loadingToast = new LoadingToast(this);
	}

	@Override
	protected void onDestroy() {
		if (loadingToast != null) {
			loadingToast.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		injectViews();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		injectViews();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		injectViews();
	}

	private void injectViews() {
		for (Class<?> c = getClass(); c != null && c != AAAAcitivty.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null || Modifier.isFinal(field.getModifiers())) {
					continue;
				}
				View view = findViewById(inject.id());
				try {
					field.setAccessible(true);
					field.set(this, view);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException("cannot set " + field, e);
				}
				if (view != null) {
					wireHandlers(view, inject);
				}
			}
		}
	}

	private void wireHandlers(View view, ViewInject inject) {
		final String click = inject.click();
		final String itemClick = inject.itemClick();
		final String itemLongClick = inject.itemLongClick();
		if (click.length() > 0) {
			view.setOnClickListener(v -> callHandler(click, new Class<?>[] { View.class }, v));
		}
		if (!(view instanceof AdapterView)) {
			return;
		}
		final Class<?>[] itemTypes = { AdapterView.class, View.class, int.class, long.class };
		AdapterView<?> list = (AdapterView<?>) view;
		if (itemClick.length() > 0) {
			list.setOnItemClickListener((parent, v, position, id) -> callHandler(itemClick, itemTypes, parent, v, position, id));
		}
		if (itemLongClick.length() > 0) {
			list.setOnItemLongClickListener((parent, v, position, id) ->
					Boolean.TRUE.equals(callHandler(itemLongClick, itemTypes, parent, v, position, id)));
		}
	}

	/** Calls this Activity's public method name(types) and returns its result; null if there is none. */
	private Object callHandler(String name, Class<?>[] types, Object... args) {
		Method method;
		try {
			method = getClass().getMethod(name, types);
		} catch (NoSuchMethodException e) {
			return null;
		}
		try {
			method.setAccessible(true);
			return method.invoke(this, args);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("cannot call " + method, e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		}
	}
}
