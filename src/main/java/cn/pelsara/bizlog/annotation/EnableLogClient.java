package cn.pelsara.bizlog.annotation;

import cn.pelsara.bizlog.EntityLogClientAutoConfiguration;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 标注在要消费entity log的springboot启动类上
 **/
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Import({EntityLogClientAutoConfiguration.class})
public @interface EnableLogClient {

}
