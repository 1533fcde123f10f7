/*
 * Adds one lazy-list item per element of list. Kind picks the tag given to ListItemLambda, which
 * supplies the content type, and the tag given to TabPageContent, which supplies the item body.
 */
package app.chat.ui

import app.ui.components.ListItemLambda

class UserListContent(
    val list: List<*>,
    val onAction: s9.n<*, *, *>,
    val model: Spacing,
    val kind: Int
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // For example, kind 2 uses tags 17 and 2, and any kind outside 0 to 3 falls through to 18
        // and 3. The key is null, so items are identified by position.
        when (this.kind) {
            0 -> scope.items(this.list.size, null, ListItemLambda(this.list, 19), TabPageContent(this.list, this.onAction, this.model, 4))
            1 -> scope.items(this.list.size, null, ListItemLambda(this.list, 13), TabPageContent(this.list, this.onAction, this.model, 0))
            2 -> scope.items(this.list.size, null, ListItemLambda(this.list, 17), TabPageContent(this.list, this.onAction, this.model, 2))
            3 -> scope.items(this.list.size, null, ListItemLambda(this.list, 16), TabPageContent(this.list, this.onAction, this.model, 1))
            else -> scope.items(this.list.size, null, ListItemLambda(this.list, 18), TabPageContent(this.list, this.onAction, this.model, 3))
        }
    }
}
