package com.alsabex.common.extension;

import org.springframework.core.Ordered;

/**
 * The extension type of the tests, with its SPI-listed implementations.
 */
public interface Greeter {

    class Hello implements Greeter {
    }

    /**
     * Order 1 places it after ScannedGreeter, at 0, when the sources are joined.
     */
    class First implements Greeter, Ordered {
        @Override
        public int getOrder() {
            return 1;
        }
    }
}
