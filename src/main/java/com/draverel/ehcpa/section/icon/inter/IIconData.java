/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.draverel.ehcpa.section.icon.inter;

public class IIconData {
}
