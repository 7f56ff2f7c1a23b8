// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.command;

import com.macrofocus.common.properties.MutableProperty;

public interface ToggleUICommand extends UICommand {
    MutableProperty<Boolean> toggleProperty();
}
