package com.vivo.mobilead.unified.base.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the vivo ads SDK's nullness annotation (not vivo's code): marks a value that is never null. */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface NonNull {
}
