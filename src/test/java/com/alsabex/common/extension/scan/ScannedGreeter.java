/*
 * Concrete Greeter found by package scan; order 0 sorts it ahead of First's 1.
 */
package com.alsabex.common.extension.scan;

import com.alsabex.common.extension.Greeter;

import org.springframework.core.Ordered;

public class ScannedGreeter implements Greeter, Ordered {
    @Override
    public int getOrder() {
        return 0;
    }
}
