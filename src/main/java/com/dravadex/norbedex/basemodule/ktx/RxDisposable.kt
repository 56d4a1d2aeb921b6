/*
 * Keeps one CompositeDisposable per owner object in a shared map, so everything registered under
 * an owner can be disposed together. Keys match by the owner's equals and hashCode.
 */
package com.dravadex.norbedex.basemodule.ktx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

object RxDisposable {
    var disposableMap = HashMap<Any, CompositeDisposable>()

    /**
     * @param  register 用什么注册的，也就是以注册的对象为key存进去
     * @param  disposable 注册产生的Disposable
     */

    @JvmStatic
    fun addDispose(register: Any?, disposable: Disposable?) {
        if (register == null || disposable == null) {
            return
        }
        // The composite is created on the first registration for an owner; later calls with that
        // owner add to it.
        var composite = disposableMap.get(register)
        if (composite == null) {
            composite = CompositeDisposable()
            disposableMap[register] = composite
        }
        composite.add(disposable)
    }


    /**
     *     解除订阅某一个
     * @param  register 根据被注册的对象取消订阅一个
     */

    @JvmStatic
    fun removeDispose(register: Any?, disposable: Disposable?) {
        if (register == null || disposable == null) {
            return
        }
        var composite = disposableMap.get(register)
        // CompositeDisposable.remove also disposes the item. For an owner with nothing registered
        // this does nothing.
        composite?.remove(disposable)
    }


    /**
     *     取消订阅这个对象持有的所有
     * @param    register  用于去的要取消订阅的对象
     * 一般把this当做参数传入到此处
     */

    @JvmStatic
    fun clearDispose(register: Any?) {
        if (register == null) {
            return
        }
        // Removing the entry first means a later addDispose for this owner starts a fresh
        // composite.
        var composite = disposableMap.remove(register)
        composite?.clear()
    }

}
