package cn.pelsara.bizlog.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 一次操作的日志
 */
@Data
public class EntityLogDTO implements Serializable {

    /**
     * 操作说明
     */
    private String value;

    /**
     * 表名的注释
     */
    private String tableDesc;

    /**
     * 操作的字段
     */
    private List<ColumnLogDTO> columns;
}
