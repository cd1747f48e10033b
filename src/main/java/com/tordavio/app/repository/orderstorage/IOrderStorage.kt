/*
 * Contract for a single stored order: save it, read it back or remove it.
 */
package com.tordavio.app.repository.orderstorage

import com.tordavio.app.entity.Order

interface IOrderStorage {

    fun saveOrder(order: Order)
    fun getOrder(): Order?
    fun removeOrder()
}
