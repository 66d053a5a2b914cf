// Stands in for the MVP library's IModel: the model contract the project's ViewContract and DelegatingPresenter build on.
package com.jaldavio.supermvp.model;

import com.jaldavio.supermvp.core.Model;

public interface IModel extends Model {
}
