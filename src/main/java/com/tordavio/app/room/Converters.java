package com.tordavio.app.room;

/**
 * Type converters for DormsDatabase; no column needs one yet.
 */
public class Converters {
}
