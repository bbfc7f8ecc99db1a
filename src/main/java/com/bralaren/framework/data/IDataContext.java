package com.bralaren.framework.data;

/**
 * A view that shows the members of a data object through its binding attributes.
 */
public interface IDataContext {

    /**
     * The object last given to setDataContext, which the bindings read from.
     */
    Object getDataContext();

    /**
     * Sets the object the bindings read from and applies them to the view.
     */
    void setDataContext(Object dataContext);

    /**
     * Records the binding expression (a member name) for a DataContext attribute index.
     */
    void setBindingValue(int attrIndex, String bindingExpr);
}
