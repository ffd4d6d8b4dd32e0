/*
 * Abstract subtype of BaseComponent that declares no members of its own.
 */
package unnamed;

abstract class AnimatableBase extends BaseComponent {
}
