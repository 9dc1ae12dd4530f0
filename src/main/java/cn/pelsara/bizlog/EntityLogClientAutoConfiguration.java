/*
 * Spring configuration pulled in by EnableLogClient; it registers EntityLogProperties, bound from
 * the entity.log prefix, as a bean.
 */
package cn.pelsara.bizlog;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * logmq消费客户端配置
 **/
@Configuration
@EnableConfigurationProperties({EntityLogProperties.class})
public class EntityLogClientAutoConfiguration {

    // Injected here because the class-level annotation registers the properties bean.
    @Autowired
    private EntityLogProperties entityLogProperties;
}
