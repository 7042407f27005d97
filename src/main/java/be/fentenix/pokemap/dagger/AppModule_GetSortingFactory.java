/*
 * Produces the IPokemonListSorting binding from AppModule.getSorting, which needs no other
 * dependency, so get() takes no providers and only checks that the result is not null.
 */
package be.fentenix.pokemap.dagger;

import be.fentenix.pokemap.sorting.IPokemonListSorting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetSortingFactory
    implements Factory<IPokemonListSorting> {
  /**
   * Module whose getSorting is called on each get().
   */
  private final AppModule module;

  public AppModule_GetSortingFactory(AppModule module) {
   assert module != null;
    this.module = module;
  }

  @Override
  public IPokemonListSorting get() {  
    return Preconditions.checkNotNull(
        module.getSorting(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPokemonListSorting> create(AppModule module) {  
    return new AppModule_GetSortingFactory(module);
  }
}
