/*
 * Records each call to a method annotated with EntityLog as a field-by-field log of old and new
 * values, pushed onto a Redis list. The around advice takes the call's first argument as the
 * entity and uses Spring Data's repository registry to find its id and load the stored copy. It
 * then lets the call run and reads each field from both objects. Configuration properties supply
 * the aspect order, the field names to skip and the Redis list name.
 */
package cn.pelsara.bizlog;

import cn.pelsara.bizlog.annotation.EntityLog;
import cn.pelsara.bizlog.annotation.FieldString;
import cn.pelsara.bizlog.annotation.TableDesc;
import cn.pelsara.bizlog.dto.ColumnLogDTO;
import cn.pelsara.bizlog.dto.EntityLogDTO;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.support.Repositories;

/**
 * 操作日志配置及切面
 **/
@Aspect
@Configuration
@EnableConfigurationProperties({EntityLogProperties.class})
public class EntityLogAutoConfiguration implements Ordered {

    @Autowired
    private EntityLogProperties entityLogProperties;

    @Autowired
    private ListableBeanFactory beanFactory;

    @Autowired
    private RedisTemplate<Object, Object> redisTemplate;

    // As with any Spring Ordered bean, a lower value runs this advice further outside other
    // ordered advice; the value comes from the properties.
    @Override
    public int getOrder() {
        return entityLogProperties.getAopOrder();
    }

    @Around("@annotation(entityLog)")
    public Object log(ProceedingJoinPoint point, EntityLog entityLog) throws Throwable {
        // The annotated method's first argument is taken as the entity being written, and its
        // runtime class drives both the repository lookup and the field scan.
        Object entity = point.getArgs()[0];
        Class<?> type = entity.getClass();
        Repositories repositories = new Repositories(beanFactory);
        // A type with no registered repository gets no id, so no prior state is loaded and every
        // old value stays null.
        Object id = repositories.hasRepositoryFor(type)
                ? repositories.getEntityInformationFor(type).getId(entity) : null;
        // The stored copy must be read before proceed runs, because afterwards the store already
        // holds the new state; a null id, as for a new entity, skips the lookup.
        Object old = id == null ? null
                : ((CrudRepository<Object, Object>) repositories.getRepositoryFor(type).get()).findById(id)
                .orElse(null);
        Object result = point.proceed();
        List<String> excludeField = entityLogProperties.getExcludeField();
        List<ColumnLogDTO> columns = new ArrayList<>();
        // Only fields declared on the entity's own class are listed, not inherited ones; new
        // values are read after the call, so an id generated during the save is captured.
        for (Field field : type.getDeclaredFields()) {
            if (excludeField != null && excludeField.contains(field.getName())) {
                continue;
            }
            field.setAccessible(true);
            FieldString fieldString = field.getAnnotation(FieldString.class);
            ColumnLogDTO column = new ColumnLogDTO();
            column.setColumnName(field.getName());
            column.setColumnText(fieldString == null ? null : fieldString.fieldName());
            // Passing null as the default keeps a missing value null instead of the text "null".
            column.setOldValue(old == null ? null : Objects.toString(field.get(old), null));
            column.setNewValue(Objects.toString(field.get(entity), null));
            columns.add(column);
        }
        TableDesc tableDesc = ((MethodSignature) point.getSignature()).getMethod().getAnnotation(TableDesc.class);
        EntityLogDTO entityLogDTO = new EntityLogDTO();
        entityLogDTO.setValue(entityLog.value());
        entityLogDTO.setTableDesc(tableDesc == null ? null : tableDesc.tableDesc());
        entityLogDTO.setColumns(columns);
        // Pushing on the left means a reader popping from the right gets entries oldest first.
        redisTemplate.opsForList().leftPush(entityLogProperties.getQueueName(), entityLogDTO);
        return result;
    }
}
