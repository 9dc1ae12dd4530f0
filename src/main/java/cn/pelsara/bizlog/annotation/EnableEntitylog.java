package cn.pelsara.bizlog.annotation;

import cn.pelsara.bizlog.EntityLogAutoConfiguration;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 标注在springboot启动类上，开启操作日志服务
 **/
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Import({EntityLogAutoConfiguration.class})
public @interface EnableEntitylog {

}
