/*
 * Plain bean for one province row. id has only a setter, while code and name can be read and
 * written.
 */
package com.zenletia.galtabex.lesson.db;

/**
 * A row of the bundled address database's province table.
 */
public class ProvinceNewDb {
    private long id;
    private String code;
    private String name;

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
