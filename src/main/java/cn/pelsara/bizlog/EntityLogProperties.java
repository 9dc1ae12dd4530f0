package cn.pelsara.bizlog;

import java.util.List;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.core.Ordered;

/**
 * entitylog配置
 **/
@Data
@ConfigurationProperties(prefix = "entity.log")
public class EntityLogProperties {

    /**
     * 需要排除的字段，比如密码、登录名
     */
    private List<String> excludeField;

    /**
     * channel name
     */
    private String queueName;

    /**
     * aop order
     */
    private int aopOrder = Ordered.LOWEST_PRECEDENCE - 1;
}
