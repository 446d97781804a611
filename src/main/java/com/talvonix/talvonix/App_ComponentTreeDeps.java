/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.talvonix.talvonix;

public class App_ComponentTreeDeps {
}
