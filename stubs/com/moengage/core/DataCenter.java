// Stand-in for the MoEngage SDK (no registry serves it): the data centres an app can be bound to.
package com.moengage.core;

public enum DataCenter {
    DATA_CENTER_1,
    DATA_CENTER_2,
    DATA_CENTER_3
}
