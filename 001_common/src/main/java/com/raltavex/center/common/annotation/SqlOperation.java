package com.raltavex.center.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a repository call whose kind, table and labels are logged with its rows and elapsed time.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SqlOperation {

	enum SqlType { SELECT, INSERT, UPDATE, MERGE, TRUNCATE }

	SqlType type();

	String table();

	String param() default "";

	String param2() default "";
}
