/*
 * An empty model class with no fields or methods.
 */
package com.draverel.ehcpa.section.ecg.entity;

public class RealmItemEcgModel {
}
