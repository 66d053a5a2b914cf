// Stands in for the MVP library's core Model (com.jaldavio.supermvp.core): the model type a presenter works with,
// written from the project's bounds (BasePresenter, MvpPresenter).
package com.jaldavio.supermvp.core;

public interface Model {
}
