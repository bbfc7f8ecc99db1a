/*
 * Declares an empty package-private class with no fields, methods or constructors.
 */
package com.baidu.hao123tejia.widget;

class EmptyMarker {

}
