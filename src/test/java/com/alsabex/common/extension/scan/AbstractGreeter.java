/*
 * Abstract Greeter in the scanned package, which package scanning should skip.
 */
package com.alsabex.common.extension.scan;

import com.alsabex.common.extension.Greeter;

public abstract class AbstractGreeter implements Greeter {
}
