/*
 * Plain bean for one city row, keeping the code of its province. id and provinceCode can only be
 * written here, while code and name can be read and written.
 */
package com.zenletia.galtabex.lesson.db;

/**
 * A row of the bundled address database's city table.
 */
public class CityNewDb {
    private long id;
    private String code;
    private String name;
    private String provinceCode;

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

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
}
