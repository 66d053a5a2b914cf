package com.zenletia.galtabex.account.model.bean;

/**
 * Plain answer of write requests; some carry the id of what they saved.
 */
public class Message {
    public String id;
    public String message;
}
