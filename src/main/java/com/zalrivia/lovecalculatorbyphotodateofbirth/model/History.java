package com.zalrivia.lovecalculatorbyphotodateofbirth.model;

/**
 * A saved calculation from the history table: the same fields as a User row.
 */
public class History extends User {
}
