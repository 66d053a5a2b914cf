package com.zenletia.galtabex.account.model.bean;

/**
 * Answer of a registration: the new user, logged in.
 */
public class Register extends User {
}
