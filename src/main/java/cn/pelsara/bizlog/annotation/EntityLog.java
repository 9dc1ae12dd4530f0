/*
 * Runtime-retained method annotation, so code can read it by reflection to pick which methods get
 * business logging.
 */
package cn.pelsara.bizlog.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 业务日志， 适用用在一个参数的insert、update等方法上
 **/
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface EntityLog {

    // Optional label, empty when omitted.
    String value() default "";

}
