/* Stand-in for LiteOrm (com.litesuits.orm): not the real library; kind of a @Mapping relation (children keep their own table). */
package com.litesuits.orm.db.enums;

public enum Relation {
    OneToMany
}
