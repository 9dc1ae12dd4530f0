/*
 * Serializable record of one field's change, holding its name, display name, and the values before
 * and after as strings.
 */
package cn.pelsara.bizlog.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString for all four fields.
 */
@Data
public class ColumnLogDTO implements Serializable {

    /**
     * 操作的字段名
     */
    private String columnName;

    /**
     * 操作字段的中文名
     */
    private String columnText;

    /**
     * 操作字段之前的value
     */
    private String oldValue;

    /**
     * 操作字段后的value
     */
    private String newValue;
}
