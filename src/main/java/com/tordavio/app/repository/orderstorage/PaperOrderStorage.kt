/*
 * Keeps at most one order in Paper's default book under one fixed key, so each save overwrites the
 * previous order.
 */
package com.tordavio.app.repository.orderstorage

import com.tordavio.app.entity.Order

import io.paperdb.Paper

class PaperOrderStorage : IOrderStorage {

    /**
     * All three methods share this key; changing it leaves orders saved under the old key
     * unreadable.
     */
    private val ORDER_KEY = "order"

    override fun saveOrder(order: Order) {
        Paper
            .book()
            .write(ORDER_KEY, order)
    }

    /**
     * Null when nothing is stored.
     */
    override fun getOrder(): Order? {
        return Paper
            .book()
            .read(ORDER_KEY)
    }

    override fun removeOrder() {
        Paper.book().delete(ORDER_KEY)
    }
}
