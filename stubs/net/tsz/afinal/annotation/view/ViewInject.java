// Stand-in for afinal's ViewInject annotation, which can't be had: marks an Activity field to be
// set to findViewById(id) when the content view is set (see aym.activity.AAAAcitivty), with the
// names of the Activity's public methods that handle its clicks, item clicks and item long clicks.
package net.tsz.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
	int id();

	String click() default "";

	String itemClick() default "";

	String itemLongClick() default "";
}
