/*
 * Single callback carrying an Integer id, a status string and a which index.
 */
package com.lorriza.android.ui.interfaces;

public interface ProgressFilterListener {
    void onClick(Integer id, String status, int which);
}
