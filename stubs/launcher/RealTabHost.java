// Host part: Robolectric's own TabActivity and TabHost shadows keep tabs in a list and start no tab content,
// and its activity thread can't launch embedded activities. These shadows let the app's TabActivity run the
// real TabHost code, and start each tab's activity as the host does (the main screen's child, created when its
// tab opens, resumed and paused with the tab and with the main screen, destroyed with it), its window shown as
// the tab's content rather than as a window of its own. A child's finish(), and so back on a tab, reaches its
// parent's finishFromChild, as on a device.
package launcher;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

public class RealTabHost {
	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(Activity.class)
	public static class Child extends ShadowActivity {
		@RealObject
		private Activity self;

		@Implementation
		protected void finish() {
			if (getParent() != null) {
				getParent().finishFromChild(self);
			} else {
				super.finish();
			}
		}
	}

	@Implements(ActivityGroup.class)
	public static class Parent extends Child {
	}

	@Implements(TabActivity.class)
	public static class Group extends Parent {
	}

	@Implements(LocalActivityManager.class)
	public static class Manager {
		@RealObject
		private LocalActivityManager real;
		private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
		private String current;
		/** Whether the group is resumed: then so is its current tab's screen. */
		private boolean resumed;

		@Implementation
		@SuppressWarnings("unchecked")
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			if (resumed && current != null && !current.equals(id)) {
				started.get(current).pause();
			}
			ActivityController<? extends Activity> c = started.get(id);
			if (c == null) {
				Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
						intent.getComponent().getClassName(), true, getClass().getClassLoader());
				c = Robolectric.buildActivity(type, intent);
				Activity parent = ReflectionHelpers.getField(real, "mParent");
				ReflectionHelpers.setField(c.get(), "mParent", parent);
				ReflectionHelpers.setField(c.get(), "mEmbeddedID", id);
				((ShadowActivity) Shadow.extract(c.get())).setParent(parent);
				c.create().start().postCreate(null);
				started.put(id, c);
				if (resumed) {
					c.resume();
				}
			} else if (resumed && !id.equals(current)) {
				c.resume();
			}
			current = id;
			return c.get().getWindow();
		}

		/** The group's own lifecycle reaches its current tab's screen, and its end reaches every tab's. */
		@Implementation
		protected void dispatchResume() {
			resumed = true;
			if (current != null) {
				started.get(current).resume();
			}
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
			resumed = false;
			if (current != null) {
				started.get(current).pause();
			}
		}

		@Implementation
		protected void dispatchStop() {
			if (current != null) {
				started.get(current).stop();
			}
		}

		@Implementation
		protected void dispatchDestroy(boolean finishing) {
			for (ActivityController<? extends Activity> c : started.values()) {
				c.destroy();
			}
			started.clear();
			current = null;
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current == null ? null : started.get(current).get();
		}

		@Implementation
		protected Activity getActivity(String id) {
			return started.containsKey(id) ? started.get(id).get() : null;
		}
	}
}
