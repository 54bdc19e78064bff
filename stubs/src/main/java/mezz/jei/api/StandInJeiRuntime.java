// Stand-in for JEI (1.20.1): plain working replacement of the JEI runtime, not the real code.
package mezz.jei.api;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.vanilla.IJeiBrewingRecipe;
import mezz.jei.api.recipe.vanilla.IVanillaRecipeFactory;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Stand-in JEI runtime: finds the @JeiPlugin classes on the classpath, calls their register methods in
 * JEI's order (categories, recipes, catalysts, gui handlers), records everything registered, then lays
 * out every recipe through its category and draws it into a GuiGraphics.
 */
public final class StandInJeiRuntime implements IJeiHelpers, IGuiHelper, IVanillaRecipeFactory {
    public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) {
    }

    /** One recipe laid out by its category. */
    public record Layout(RecipeType<?> type, Object recipe, List<Slot> slots) implements IRecipeSlotsView {
    }

    public record ClickArea(Class<?> screenClass, int x, int y, int width, int height, List<RecipeType<?>> recipeTypes) {
    }

    public record BrewingRecipe(List<ItemStack> getIngredients, ItemStack potionInput, ItemStack getPotionOutput, ResourceLocation getUid)
            implements IJeiBrewingRecipe {
        @Override
        public List<ItemStack> getPotionInputs() {
            return List.of(potionInput);
        }
    }

    /** What a drawable stands for: a texture crop, a blank area or an ingredient icon. */
    public record Drawable(ResourceLocation texture, int u, int v, int getWidth, int getHeight, Object ingredient) implements IDrawable {
        @Override
        public void draw(GuiGraphics graphics, int x, int y) {
            if (texture != null) graphics.m_280218_(texture, x, y, u, v, getWidth, getHeight);
            if (ingredient instanceof ItemStack stack) graphics.renderItem(stack, x, y);
        }
    }

    public final List<IModPlugin> plugins = new ArrayList<>();
    public final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    public final List<IJeiBrewingRecipe> brewingRecipes = new ArrayList<>();
    public final List<ClickArea> clickAreas = new ArrayList<>();
    public final List<Layout> layouts = new ArrayList<>();
    /** What the laid-out recipes drew (backgrounds, slot items, category extras such as text). */
    public final GuiGraphics graphics = new GuiGraphics();

    private StandInJeiRuntime() {
    }

    /** Runs JEI's start-up over every @JeiPlugin found on the classpath and returns what was recorded. */
    public static StandInJeiRuntime run() {
        StandInJeiRuntime jei = new StandInJeiRuntime();
        for (String name : findPluginClasses()) {
            try {
                Class<?> type = Class.forName(name, false, Thread.currentThread().getContextClassLoader());
                if (!type.isAnnotationPresent(JeiPlugin.class) || !IModPlugin.class.isAssignableFrom(type)) continue;
                jei.plugins.add((IModPlugin) type.getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to create JEI plugin " + name, e);
            }
        }
        jei.plugins.forEach(p -> p.registerCategories(jei.categoryRegistration()));
        jei.plugins.forEach(p -> p.registerRecipes(jei.recipeRegistration()));
        jei.plugins.forEach(p -> p.registerRecipeCatalysts(jei.catalystRegistration()));
        jei.plugins.forEach(p -> p.registerGuiHandlers(jei.guiHandlerRegistration()));
        jei.layOutAll(jei.graphics);
        return jei;
    }

    private IRecipeCategoryRegistration categoryRegistration() {
        return new IRecipeCategoryRegistration() {
            @Override
            public IJeiHelpers getJeiHelpers() {
                return StandInJeiRuntime.this;
            }

            @Override
            public void addRecipeCategories(IRecipeCategory<?>... added) {
                for (IRecipeCategory<?> category : added) {
                    if (categories.putIfAbsent(category.getRecipeType(), category) != null)
                        throw new IllegalArgumentException("A recipe category with this type is already registered: " + category.getRecipeType());
                }
            }
        };
    }

    private IRecipeRegistration recipeRegistration() {
        return new IRecipeRegistration() {
            @Override
            public IVanillaRecipeFactory getVanillaRecipeFactory() {
                return StandInJeiRuntime.this;
            }

            @Override
            public <T> void addRecipes(RecipeType<T> type, List<T> added) {
                recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(added);
                for (T recipe : added) if (recipe instanceof IJeiBrewingRecipe brewing) brewingRecipes.add(brewing);
            }
        };
    }

    private IRecipeCatalystRegistration catalystRegistration() {
        return (catalyst, types) -> {
            for (RecipeType<?> type : types) catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(catalyst);
        };
    }

    private IGuiHandlerRegistration guiHandlerRegistration() {
        return new IGuiHandlerRegistration() {
            @Override
            public <T extends AbstractContainerScreen<?>> void addRecipeClickArea(Class<? extends T> screen, int x, int y, int w, int h, RecipeType<?>... types) {
                clickAreas.add(new ClickArea(screen, x, y, w, h, List.of(types)));
            }
        };
    }

    /** Lays out each recipe of each registered category and draws it (background, slot items, extras). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void layOutAll(GuiGraphics graphics) {
        IFocusGroup noFocus = new IFocusGroup() {
        };
        for (Map.Entry<RecipeType<?>, IRecipeCategory<?>> e : categories.entrySet()) {
            IRecipeCategory category = e.getValue();
            for (Object recipe : recipes.getOrDefault(e.getKey(), List.of())) {
                List<Slot> slots = new ArrayList<>();
                IRecipeLayoutBuilder builder = (role, x, y) -> slotBuilder(slots, role, x, y);
                category.setRecipe(builder, recipe, noFocus);
                Layout layout = new Layout(e.getKey(), recipe, Collections.unmodifiableList(slots));
                layouts.add(layout);
                // Every recipe's background, slot items and extras are drawn at the origin into
                // one shared GuiGraphics rather than at separate screen positions.
                category.getBackground().draw(graphics);
                for (Slot slot : slots) if (!slot.stacks.isEmpty()) graphics.renderItem(slot.stacks.get(0), slot.x, slot.y);
                // The mouse position is always passed as (0, 0), whereas JEI passes the real
                // cursor position.
                category.draw(recipe, layout, graphics, 0, 0);
            }
        }
    }

    private static IRecipeSlotBuilder slotBuilder(List<Slot> slots, RecipeIngredientRole role, int x, int y) {
        List<ItemStack> stacks = new ArrayList<>();
        slots.add(new Slot(role, x, y, Collections.unmodifiableList(stacks)));
        return new IRecipeSlotBuilder() {
            @Override
            public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
                return addItemStacks(Arrays.asList(ingredient.m_43908_()));
            }

            @Override
            public IRecipeSlotBuilder addItemStack(ItemStack stack) {
                stacks.add(stack);
                return this;
            }

            @Override
            public IRecipeSlotBuilder addItemStacks(List<ItemStack> added) {
                stacks.addAll(added);
                return this;
            }
        };
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public IDrawable createDrawable(ResourceLocation texture, int u, int v, int width, int height) {
        return new Drawable(texture, u, v, width, height, null);
    }

    @Override
    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        return new Drawable(null, 0, 0, 16, 16, ingredient);
    }

    @Override
    public IDrawable createBlankDrawable(int width, int height) {
        return new Drawable(null, 0, 0, width, height, null);
    }

    @Override
    public IJeiBrewingRecipe createBrewingRecipe(List<ItemStack> ingredients, ItemStack potionInput, ItemStack potionOutput, ResourceLocation uid) {
        return new BrewingRecipe(List.copyOf(ingredients), potionInput, potionOutput, uid);
    }

    /** Names of the classes whose bytes mention the @JeiPlugin annotation, from every classpath root. */
    private static List<String> findPluginClasses() {
        byte[] marker = "Lmezz/jei/api/JeiPlugin;".getBytes(StandardCharsets.UTF_8);
        Set<String> found = new LinkedHashSet<>();
        for (Path root : classpathRoots()) {
            try {
                if (Files.isDirectory(root)) {
                    try (Stream<Path> walk = Files.walk(root)) {
                        for (Path file : walk.filter(p -> p.toString().endsWith(".class")).sorted().toList())
                            if (contains(Files.readAllBytes(file), marker))
                                found.add(className(root.relativize(file).toString()));
                    }
                } else if (Files.isRegularFile(root)) {
                    try (JarFile jar = new JarFile(root.toFile())) {
                        for (var entry : Collections.list(jar.entries())) {
                            if (!entry.getName().endsWith(".class")) continue;
                            try (InputStream in = jar.getInputStream(entry)) {
                                if (contains(in.readAllBytes(), marker)) found.add(className(entry.getName()));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Could not scan " + root, e);
            }
        }
        return new ArrayList<>(found);
    }

    /** java.class.path entries, the URLs of the context class loaders (as a test launcher's), plus the Class-Path of manifest-only jars (as surefire uses). */
    private static Set<Path> classpathRoots() {
        Set<Path> roots = new LinkedHashSet<>();
        List<String> entries = new ArrayList<>(List.of(System.getProperty("java.class.path").split(java.io.File.pathSeparator)));
        for (ClassLoader l = Thread.currentThread().getContextClassLoader(); l != null; l = l.getParent())
            if (l instanceof java.net.URLClassLoader urls)
                for (java.net.URL url : urls.getURLs()) if ("file".equals(url.getProtocol())) entries.add(Path.of(java.net.URI.create(url.toString())).toString());
        for (String entry : entries) {
            if (entry.isEmpty()) continue;
            Path path = Path.of(entry).toAbsolutePath();
            roots.add(path);
            if (!Files.isRegularFile(path)) continue;
            try (JarFile jar = new JarFile(path.toFile())) {
                Manifest manifest = jar.getManifest();
                String extra = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
                if (extra != null)
                    for (String url : extra.trim().split("\\s+")) roots.add(Path.of(java.net.URI.create(url).isAbsolute()
                            ? java.net.URI.create(url) : path.getParent().toUri().resolve(url)));
            } catch (IOException | IllegalArgumentException e) {
                // not a jar: nothing more to add
            }
        }
        return roots;
    }

    private static boolean contains(byte[] data, byte[] marker) {
        outer:
        for (int i = 0; i <= data.length - marker.length; i++) {
            for (int j = 0; j < marker.length; j++) if (data[i + j] != marker[j]) continue outer;
            return true;
        }
        return false;
    }

    private static String className(String file) {
        return file.substring(0, file.length() - ".class".length()).replace('\\', '/').replace('/', '.');
    }
}
