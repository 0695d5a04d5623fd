/*
 * Base for serializable DTOs. Subclasses inherit a toString that delegates to
 * ToString.toString(this).
 */
package com.alsabex.common.lang.dto;

import com.alsabex.common.util.ToString;

import java.io.Serializable;

public class DtoBase implements Serializable {

    @Override
    public String toString() {
        return ToString.toString(this);
    }
}
