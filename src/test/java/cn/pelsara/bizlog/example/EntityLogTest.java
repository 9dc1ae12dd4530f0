/*
 * Boots a Spring application with a Redis-backed user repository whose save method carries
 * EntityLog, then saves one user twice. It checks the two queued log entries: the insert has no
 * old values and logs the generated id, and the update logs the name change from a to b.
 */
package cn.pelsara.bizlog.example;

import cn.pelsara.bizlog.EntityLogProperties;
import cn.pelsara.bizlog.annotation.EnableEntitylog;
import cn.pelsara.bizlog.annotation.EnableLogClient;
import cn.pelsara.bizlog.annotation.EntityLog;
import cn.pelsara.bizlog.annotation.FieldString;
import cn.pelsara.bizlog.annotation.TableDesc;
import cn.pelsara.bizlog.dto.ColumnLogDTO;
import cn.pelsara.bizlog.dto.EntityLogDTO;

import lombok.Data;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.annotation.Id;
import org.springframework.data.redis.core.RedisHash;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.repository.configuration.EnableRedisRepositories;
import org.springframework.data.repository.CrudRepository;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * A random queue name keeps each run's entries apart from earlier runs, and excluding password
 * leaves only id and name to log.
 */
@SpringBootTest(properties = {"entity.log.queue-name=${random.uuid}", "entity.log.exclude-field=password"})
class EntityLogTest {

    // Nested repository scanning is needed so the UserRepository interface declared inside this
    // test class is picked up.
    @SpringBootApplication
    @EnableEntitylog
    @EnableLogClient
    @EnableRedisRepositories(considerNestedRepositories = true)
    static class App {
    }

    @Data
    @RedisHash
    static class User {
        @Id
        private String id;
        @FieldString(fieldName = "姓名")
        private String name;
        private String password;
    }

    interface UserRepository extends CrudRepository<User, String> {
        /**
         * Redeclaring save here puts the annotations on the method that the advice matches.
         */
        @EntityLog("保存")
        @TableDesc(tableDesc = "用户")
        <S extends User> S save(S user);
    }

    @Autowired
    UserRepository userRepository;

    @Autowired
    EntityLogProperties entityLogProperties;

    @Autowired
    RedisTemplate<Object, Object> redisTemplate;

    @Test
    void logsInsertAndUpdate() {
        User user = new User();
        user.setName("a");
        // The first save runs with a null id, so no old copy is loaded; the repository assigns an
        // id to the user during this save.
        userRepository.save(user);
        user.setName("b");
        // The second save has an id, so the stored copy with name a supplies the old values.
        userRepository.save(user);
        // Entries were pushed on the left, so popping from the right yields the insert first.
        EntityLogDTO insert = (EntityLogDTO) redisTemplate.opsForList().rightPop(entityLogProperties.getQueueName());
        EntityLogDTO update = (EntityLogDTO) redisTemplate.opsForList().rightPop(entityLogProperties.getQueueName());
        assertEquals("保存", insert.getValue());
        assertEquals("用户", insert.getTableDesc());
        insert.getColumns().forEach(column -> assertNull(column.getOldValue()));
        // Index 0 is expected to be id, which relies on fields being listed in declaration order.
        assertEquals(user.getId(), insert.getColumns().get(0).getNewValue());
        assertEquals(2, update.getColumns().size());
        ColumnLogDTO name = update.getColumns().get(1);
        // The expected text is the FieldString label, then the stored old name, then the new name.
        assertEquals("姓名 a b", name.getColumnText() + " " + name.getOldValue() + " " + name.getNewValue());
    }
}
