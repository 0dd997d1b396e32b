package com.raltavex.center.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a processing step whose end, and start when starting is true, is logged with its elapsed
 * time.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ProcessingElapsed {

	String type();

	String name();

	boolean starting() default false;
}
