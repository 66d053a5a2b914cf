/*
 * A serializable wrapper for a data-part response that only stores a list of DataPartDb records
 * and prints it in toString.
 */
package com.zenletia.galtabex.dataPacket.bean;

import com.zenletia.galtabex.lesson.db.DataPartDb;

import java.io.Serializable;
import java.util.List;

/**
 * 资料部分接口返回实体
 *
 */
public class DataPartEntiy implements Serializable {

    /**
     * Null until setList is called; toString then prints "list=null".
     */
    private List<DataPartDb> list;

    public List<DataPartDb> getList() {
        return list;
    }

    public void setList(List<DataPartDb> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "DataPartEntiy{" +
                "list=" + list +
                '}';
    }
}
