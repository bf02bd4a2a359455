// Stand-in for the CSV library's column annotation: a field's column by index (a) or header name (b).
package com.c.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface c {
    int a() default -1;

    String b() default "";
}
