package com.zalnovia.appold.net.base;

import java.io.Serializable;

/**
 * Base of the elements the server answers in JSON; they travel in intents, so they are
 * Serializable.
 */
public class BaseJSONElement implements Serializable {
}
