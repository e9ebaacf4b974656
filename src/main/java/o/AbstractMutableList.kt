/*
 * Supplies shared behaviour for a persistent list. Membership and removal by element are built on
 * the subclass's indexOf and removeAt, bulk adds go through a builder that is then built, and
 * iteration always starts a list iterator at index 0.
 */
package o

import kotlin.collections.AbstractList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

internal abstract class AbstractMutableList<E> : AbstractList<E>(), PersistentList<E> {
    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> = super<PersistentList>.subList(fromIndex, toIndex)
    override fun addAll(elements: Collection<E>): PersistentList<E> = builder().apply { addAll(elements) }.build()
    /**
     * Only the first match is removed; if the element is absent, this same instance is returned
     * unchanged.
     */
    final override fun remove(element: E): PersistentList<E> {
        val index = indexOf(element)
        if (index != -1) return removeAt(index) else return this
    }
    final override fun removeAll(elements: Collection<E>): PersistentList<E> = removeAll { collection -> collection in elements }

    override fun contains(element: E) = indexOf(element) != -1
    /**
     * An empty collection counts as contained; otherwise each element is checked through indexOf.
     */
    override fun containsAll(elements: Collection<E>) = elements.isEmpty() || elements.all {
        contains(it)
    }

    override fun iterator(): Iterator<E> = listIterator()
    override fun listIterator(): ListIterator<E> = listIterator(0)
}
