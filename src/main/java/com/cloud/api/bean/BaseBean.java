package com.cloud.api.bean;

import java.io.Serializable;

/**
 * Base of the reply beans; Serializable, so beans travel in extras and bundles.
 */
public class BaseBean implements Serializable {
}
