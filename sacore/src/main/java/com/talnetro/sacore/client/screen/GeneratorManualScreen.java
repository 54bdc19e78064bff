/*
 * Draws a five-page paper manual for a generator and runs the word-search minigames that mark its
 * three study sections done. Page 0 lists each section's status, pages 1 to 3 each hold an 8×8
 * letter grid for one section, and page 4 shows the practical qualification text; the footer on
 * every page adds a progress bar and previous/next arrows. Mouse press, drag and release on a grid
 * build a straight line of cells, which evaluateCurrentDrag reads as a word. Once all of a
 * section's words are found, completeSection records the section in optimisticStudyMask and sends
 * a study packet to the server. Study state is read as the menu's mask ORed with that local mask,
 * and a section unlocks only when every lower section is studied.
 */
package com.talnetro.sacore.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.talnetro.sacore.content.item.custom.GeneratorManualItem;
import com.talnetro.sacore.content.menu.GeneratorManualMenu;
import com.talnetro.sacore.system.network.SACoreNetwork;
import com.talnetro.sacore.system.network.ServerboundGeneratorManualStudyPacket;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;

/**
 * Keeps only per-screen state (current page, drag cells, found-word bits, local study bits);
 * persistent study progress comes from the menu through getStudyMask and isQualified.
 */
public class GeneratorManualScreen extends AbstractContainerScreen<GeneratorManualMenu> {
    /**
     * Every blitSprite call samples this one texture, so all the sprite U/V constants below are
     * offsets inside it.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("sa_core", "textures/gui/generator_manual.png");

    /**
     * The paper is cut from this source rectangle and drawn scaled; PAPER_WIDTH and PAPER_HEIGHT
     * match the source size times PAPER_SCALE, since 148 × 1.48 ≈ 219 and 172 × 1.48 ≈ 255.
     */
    private static final int PAPER_U = 53;
    private static final int PAPER_V = 44;
    private static final int PAPER_SOURCE_WIDTH = 148;
    private static final int PAPER_SOURCE_HEIGHT = 172;
    private static final float PAPER_SCALE = 1.48F;
    private static final int PAPER_WIDTH = 219;
    private static final int PAPER_HEIGHT = 255;
    /**
     * Page indices run 0 to 4; the render switch and the mouse handler both assume pages 1 to 3
     * are word searches and page 4 is the practical page.
     */
    private static final int PAGE_COUNT = 5;
    private static final int CONTENT_X = 22;
    private static final int CONTENT_W = 174;

    /**
     * Marks (box, check, lock) are 10 px squares and the navigation arrows are 16 px squares at
     * these texture coordinates.
     */
    private static final int SPRITE_BOX_U = 206;
    private static final int SPRITE_BOX_V = 8;
    private static final int SPRITE_CHECK_U = 218;
    private static final int SPRITE_CHECK_V = 8;
    private static final int SPRITE_LOCK_U = 230;
    private static final int SPRITE_LOCK_V = 8;
    private static final int SPRITE_PREV_U = 206;
    private static final int SPRITE_PREV_V = 22;
    private static final int SPRITE_NEXT_U = 224;
    private static final int SPRITE_NEXT_V = 22;
    private static final int SPRITE_MARK_SIZE = 10;
    private static final int SPRITE_NAV_SIZE = 16;
    /**
     * The word panel source is a 3×3 block of 8 px tiles starting at this U/V, used by
     * blitWordPanel as corners, edges and a middle fill.
     */
    private static final int WORD_PANEL_U = 206;
    private static final int WORD_PANEL_V = 100;
    private static final int WORD_PANEL_TILE = 8;
    private static final int WORD_DIVIDER_U = 230;
    private static final int WORD_DIVIDER_V = 100;
    private static final int WORD_DIVIDER_W = 2;
    private static final int WORD_DIVIDER_H = 8;
    private static final int WORD_CELL_U = 234;
    private static final int WORD_CELL_V = 100;
    private static final int WORD_CELL_SIZE = 10;
    private static final int WORD_ROW_U = 200;
    private static final int WORD_ROW_V = 124;
    private static final int WORD_ROW_W = 50;
    private static final int WORD_ROW_H = 12;

    /**
     * Positions are relative to the paper's top-left; the grid spans 8 cells of 10 px, so 80 px
     * square from (31, 77), and renderGrid and getGridCell must agree on these values.
     */
    private static final int WORDSEARCH_PANEL_X = 22;
    private static final int WORDSEARCH_PANEL_Y = 66;
    private static final int WORDSEARCH_PANEL_W = 176;
    private static final int WORDSEARCH_PANEL_H = 100;
    private static final int WORDSEARCH_GRID_X = 31;
    private static final int WORDSEARCH_GRID_Y = 77;
    private static final int WORDSEARCH_LIST_X = 132;
    private static final int WORDSEARCH_LIST_Y = 80;

    private static final int WORDSEARCH_GRID_SIZE = 8;

    private static final int WORDSEARCH_CELL = 10;
    private static final int WORDSEARCH_PAGES_START = 1;

    /**
     * Rows are sections; word index i is bit i in pageFoundMasks[section] and also indexes
     * PAGE_WORD_LINES, whose {startRow, startCol, endRow, endCol} entry gives the cells
     * highlighted once that word is found, so the three arrays must stay parallel.
     */
    private static final String[][] PAGE_WORDS = {
        {"FUEL", "TANK", "LEAK"},
        {"START", "SWITCH", "POWER"},
        {"LEAK", "VENT", "CHECK"}
    };
    /**
     * Each string is one grid row and must be exactly WORDSEARCH_GRID_SIZE letters long, because
     * renderGrid and evaluateCurrentDrag read charAt(col) for col 0 to 7.
     */
    private static final String[][] PAGE_GRIDS = {
        {"FUELRMQS", "PDVCBHTZ", "WOJYXNAG", "SRPMEDNI", "LCVBQAKT", "MEHSRUPO", "DXATLCWN", "BGYKFERS"},
        {"QSWITCHP", "STARTQOO", "LMPOWERR", "ZAQDEOEI", "BVTETRRN", "KBYURXMG", "CDIPQXAS", "NOLFHQTZ"},
        {"LEAKRMQS", "PDVCBVVZ", "COJYXNEN", "AHPMEDNT", "LCEBQGTM", "MEHCRUPO", "DXATKCWN", "BGYKFERS"}
    };
    /*
     * Format is {startRow, startCol, endRow, endCol}.
     */
    private static final int[][][] PAGE_WORD_LINES = {
        {{0, 0, 0, 3}, {4, 6, 1, 6}, {4, 0, 7, 3}},
        {{1, 0, 1, 4}, {0, 1, 0, 6}, {2, 2, 2, 6}},
        {{0, 0, 0, 3}, {1, 6, 4, 6}, {2, 0, 6, 4}}
    };
    /**
     * Maps a section index to the title case used by renderWordSearchPage; any value other than 0
     * or 1 falls to the safety title.
     */
    private static final int[] SECTION_PAGE_TITLES = {0, 1, 2};

    private static final int COLOR_TITLE = -12174031;
    private static final int COLOR_MAIN = -10792637;
    private static final int COLOR_MUTED = -529373611;
    private static final int COLOR_POSITIVE = -9794505;
    private static final int COLOR_LOCKED = -1433500038;
    private static final int COLOR_PROGRESS = -798335155;
    private static final int COLOR_PAGE = 1720154726;
    private static final int COLOR_LINE = 1618570326;

    /**
     * Track and fill sprites for the footer bar; the fill is inset 2 px inside the 164 px track.
     */
    private static final int PROGRESS_BAR_U = 8;
    private static final int PROGRESS_BAR_V = 220;
    private static final int PROGRESS_BAR_FILL_U = 8;
    private static final int PROGRESS_BAR_FILL_V = 230;
    private static final int PROGRESS_BAR_W = 164;
    private static final int PROGRESS_BAR_H = 8;
    private static final int PROGRESS_BAR_FILL_H = 4;

    /**
     * Always kept within 0 to PAGE_COUNT - 1 by changePage.
     */
    private int page;
    /**
     * Section bits set locally the moment a section is completed, so the UI shows it studied
     * before the menu's own mask reflects it.
     */
    private int optimisticStudyMask;
    /**
     * While draggingWord is true, both cell fields hold a flat index row * 8 + col; they are reset
     * to -1 whenever a drag ends or the page changes.
     */
    private boolean draggingWord;
    private int dragStartCell = -1;
    private int dragEndCell = -1;
    /**
     * One bit set per found word for each of the three sections; it lives only as long as this
     * screen instance, so finds persist across page turns but not across reopening.
     */
    private final int[] pageFoundMasks = new int[3];

    /**
     * Sets the panel size to the scaled paper size so the base class lays the panel out around it;
     * f_97731_ and f_97729_ are both set to 10000.
     */
    public GeneratorManualScreen(GeneratorManualMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        f_97726_ = PAPER_WIDTH;
        f_97727_ = PAPER_HEIGHT;
        f_97731_ = 10000;
        f_97729_ = 10000;
    }

    /**
     * Draws the paper under a pushed pose that is translated to the panel origin and scaled by
     * PAPER_SCALE, then pops it so page content afterwards is drawn unscaled at its own relative
     * coordinates.
     */
    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(f_97735_, f_97736_, 0F);
        graphics.m_280168_().m_85841_(PAPER_SCALE, PAPER_SCALE, 1F);
        graphics.m_280218_(TEXTURE, 0, 0, PAPER_U, PAPER_V, PAPER_SOURCE_WIDTH, PAPER_SOURCE_HEIGHT);
        graphics.m_280168_().m_85849_();

        // Pages 1 to 3 map to sections 0 to 2 by subtracting WORDSEARCH_PAGES_START; any other
        // page draws no content but still gets the footer.
        switch (page) {
            case 0 -> renderOverview(graphics);
            case 1, 2, 3 -> renderWordSearchPage(graphics, page - WORDSEARCH_PAGES_START);
            case 4 -> renderPractical(graphics);
            default -> {
            }
        }
        renderCommonFooter(graphics);
    }

    /**
     * Status rows sit 24 px apart at y 92, 116 and 140; the hint switches to the practice-ready
     * text only when isTheoryComplete is true.
     */
    private void renderOverview(GuiGraphics graphics) {
        drawCenteredTitle(graphics, Component.m_237115_("screen.sa_core.generator_manual.title"), 18);
        drawWrapped(graphics, Component.m_237115_("screen.sa_core.generator_manual.overview.minigames"), CONTENT_X, 42, 170, COLOR_MAIN, 13);
        drawSectionStatus(graphics, 0, Component.m_237115_("screen.sa_core.generator_manual.fuel.title"), 92);
        drawSectionStatus(graphics, 1, Component.m_237115_("screen.sa_core.generator_manual.startup.title"), 116);
        drawSectionStatus(graphics, 2, Component.m_237115_("screen.sa_core.generator_manual.safety.title"), 140);
        Component hint = isTheoryComplete()
            ? Component.m_237115_("screen.sa_core.generator_manual.overview.practice_ready")
            : Component.m_237115_("screen.sa_core.generator_manual.overview.minigame_hint");
        drawWrapped(graphics, hint, CONTENT_X, 162, 170, COLOR_MUTED, 10);
    }

    /**
     * Shows a locked notice if earlier sections are not studied; otherwise it draws the panel,
     * grid, word checklist and a status line.
     */
    private void renderWordSearchPage(GuiGraphics graphics, int section) {
        Component title = switch (SECTION_PAGE_TITLES[section]) {
            case 0 -> Component.m_237115_("screen.sa_core.generator_manual.fuel.title");
            case 1 -> Component.m_237115_("screen.sa_core.generator_manual.startup.title");
            default -> Component.m_237115_("screen.sa_core.generator_manual.safety.title");
        };
        drawCenteredTitle(graphics, title, 18);

        // Returning here skips the grid and word list, and because m_6375_ refuses to start drags
        // on locked sections, no words can be found here either.
        if (!isSectionUnlocked(section)) {
            renderLocked(graphics);
            return;
        }

        // Forces every word bit on for a studied section, e.g. three words give (1 << 3) - 1 = 7,
        // so a section completed earlier shows all words found and fully highlighted.
        if (isSectionStudied(section)) {
            pageFoundMasks[section] = (1 << PAGE_WORDS[section].length) - 1;
        }
        drawWrapped(graphics, Component.m_237115_("screen.sa_core.generator_manual.wordsearch.instruction"), CONTENT_X, 42, 170, COLOR_MUTED, 10);

        blitWordPanel(graphics, WORDSEARCH_PANEL_X, WORDSEARCH_PANEL_Y, WORDSEARCH_PANEL_W, WORDSEARCH_PANEL_H);
        // The divider starts 3 px above the grid and is 8 × 10 + 4 = 84 px tall, leaving 2 px
        // beyond the grid at each end.
        blitWordDivider(graphics, WORDSEARCH_LIST_X - 8, WORDSEARCH_GRID_Y - 3, WORDSEARCH_GRID_SIZE * WORDSEARCH_CELL + 4);
        renderGrid(graphics, section);

        graphics.m_280614_(f_96547_, Component.m_237115_("screen.sa_core.generator_manual.wordsearch.find"), f_97735_ + WORDSEARCH_LIST_X, f_97736_ + WORDSEARCH_GRID_Y - 1, COLOR_MUTED, false);
        for (int i = 0; i < PAGE_WORDS[section].length; i++) {
            boolean found = (pageFoundMasks[section] & (1 << i)) != 0;
            // The three words stack at y 98, 120 and 142.
            int y = WORDSEARCH_LIST_Y + 18 + i * 22;
            blitMark(graphics, found ? SPRITE_CHECK_U : SPRITE_BOX_U, found ? SPRITE_CHECK_V : SPRITE_BOX_V, f_97735_ + WORDSEARCH_LIST_X, f_97736_ + y);
            blitSprite(graphics, WORD_ROW_U, WORD_ROW_V, f_97735_ + WORDSEARCH_LIST_X + 14, f_97736_ + y - 1, WORD_ROW_W, WORD_ROW_H);
            graphics.m_280614_(f_96547_, Component.m_237113_(PAGE_WORDS[section][i]), f_97735_ + WORDSEARCH_LIST_X + 18, f_97736_ + y + 1, found ? COLOR_POSITIVE : COLOR_MAIN, false);
        }

        // Shows "Words found: n/total" from the bit count of the section mask until the section
        // counts as studied.
        Component status = isSectionStudied(section)
            ? Component.m_237115_("screen.sa_core.generator_manual.minigame.complete")
            : Component.m_237113_("Words found: " + Integer.bitCount(pageFoundMasks[section]) + "/" + PAGE_WORDS[section].length);
        graphics.m_280614_(f_96547_, status, f_97735_ + (PAPER_WIDTH - f_96547_.m_92852_(status)) / 2, f_97736_ + 172, isSectionStudied(section) ? COLOR_POSITIVE : COLOR_MUTED, false);
    }

    /**
     * Each cell gets a background sprite, an optional highlight and its letter centred
     * horizontally in the 10 px cell.
     */
    private void renderGrid(GuiGraphics graphics, int section) {
        int x = f_97735_ + WORDSEARCH_GRID_X;
        int y = f_97736_ + WORDSEARCH_GRID_Y;
        String[] grid = PAGE_GRIDS[section];
        for (int row = 0; row < WORDSEARCH_GRID_SIZE; row++) {
            for (int col = 0; col < WORDSEARCH_GRID_SIZE; col++) {
                int cellX = x + col * WORDSEARCH_CELL;
                int cellY = y + row * WORDSEARCH_CELL;
                blitSprite(graphics, WORD_CELL_U, WORD_CELL_V, cellX, cellY, WORD_CELL_SIZE, WORD_CELL_SIZE);
                boolean found = isGridCellFound(section, row, col);
                boolean drag = draggingWord && isCurrentDragCell(row, col);
                // A cell on a found word keeps its found highlight even when the current drag
                // passes over it.
                if (found) {
                    graphics.m_280509_(cellX + 1, cellY + 1, cellX + WORD_CELL_SIZE - 1, cellY + WORD_CELL_SIZE - 1, 982954589);
                } else if (drag) {
                    graphics.m_280509_(cellX + 1, cellY + 1, cellX + WORD_CELL_SIZE - 1, cellY + WORD_CELL_SIZE - 1, 646609501);
                }
                String s = String.valueOf(grid[row].charAt(col));
                int tx = cellX + (WORD_CELL_SIZE - f_96547_.m_92895_(s)) / 2;
                graphics.m_280056_(f_96547_, s, tx, cellY + 1, found ? COLOR_POSITIVE : COLOR_MAIN, false);
            }
        }
    }

    /**
     * The text, mark and badge each have three states: qualified, theory complete but not
     * qualified, or theory incomplete, which uses the lock mark and locked colour.
     */
    private void renderPractical(GuiGraphics graphics) {
        drawCenteredTitle(graphics, Component.m_237115_("screen.sa_core.generator_manual.practical.title"), 18);
        drawWrapped(graphics, f_97732_.isQualified()
            ? Component.m_237115_("screen.sa_core.generator_manual.practical.complete")
            : Component.m_237115_("screen.sa_core.generator_manual.practical.body"), CONTENT_X, 42, 170, f_97732_.isQualified() ? COLOR_POSITIVE : COLOR_MAIN, 13);
        blitMark(graphics, f_97732_.isQualified() ? SPRITE_CHECK_U : (isTheoryComplete() ? SPRITE_CHECK_U : SPRITE_LOCK_U), f_97732_.isQualified() ? SPRITE_CHECK_V : (isTheoryComplete() ? SPRITE_CHECK_V : SPRITE_LOCK_V), f_97735_ + CONTENT_X, f_97736_ + 112);
        Component badge = f_97732_.isQualified()
            ? Component.m_237115_("screen.sa_core.generator_manual.qualified")
            : (isTheoryComplete() ? Component.m_237115_("screen.sa_core.generator_manual.practical.ready") : Component.m_237115_("screen.sa_core.generator_manual.theory_incomplete"));
        graphics.m_280614_(f_96547_, badge, f_97735_ + CONTENT_X + 15, f_97736_ + 113, f_97732_.isQualified() || isTheoryComplete() ? COLOR_POSITIVE : COLOR_LOCKED, false);
        drawWrapped(graphics, Component.m_237115_("screen.sa_core.generator_manual.practical.footer"), CONTENT_X, 138, 170, COLOR_MUTED, 10);
    }

    /**
     * Uses the literal 3 as the section total for both the label and the bar.
     */
    private void renderCommonFooter(GuiGraphics graphics) {
        Component progress = Component.m_237110_("screen.sa_core.generator_manual.progress", getCompletedSections(), 3);
        graphics.m_280614_(f_96547_, progress, f_97735_ + (PAPER_WIDTH - f_96547_.m_92852_(progress)) / 2, f_97736_ + 186, COLOR_PROGRESS, false);
        int barX = f_97735_ + CONTENT_X + 5;
        int barY = f_97736_ + 198;
        // The inner width 160 is split into thirds with integer division: 1 section fills 53 px, 2
        // fill 106 px, 3 fill 160 px.
        int filled = Math.max(0, (PROGRESS_BAR_W - 4) * getCompletedSections() / 3);
        blitSprite(graphics, PROGRESS_BAR_U, PROGRESS_BAR_V, barX, barY, PROGRESS_BAR_W, PROGRESS_BAR_H);
        if (filled > 0) {
            blitSprite(graphics, PROGRESS_BAR_FILL_U, PROGRESS_BAR_FILL_V, barX + 2, barY + 2, filled, PROGRESS_BAR_FILL_H);
        }

        // These arrow rectangles must match the hit boxes tested in m_6375_; each arrow is hidden
        // on the page where it could not move.
        if (page > 0) {
            blitSprite(graphics, SPRITE_PREV_U, SPRITE_PREV_V, f_97735_ + 18, f_97736_ + 214, SPRITE_NAV_SIZE, SPRITE_NAV_SIZE);
        }
        if (page < PAGE_COUNT - 1) {
            blitSprite(graphics, SPRITE_NEXT_U, SPRITE_NEXT_V, f_97735_ + 181, f_97736_ + 214, SPRITE_NAV_SIZE, SPRITE_NAV_SIZE);
        }
        Component pageCounter = Component.m_237113_((page + 1) + "/" + PAGE_COUNT);
        graphics.m_280614_(f_96547_, pageCounter, f_97735_ + (PAPER_WIDTH - f_96547_.m_92852_(pageCounter)) / 2, f_97736_ + 218, COLOR_PAGE, false);
    }

    /**
     * The mark and label colour are chosen in order studied, then unlocked, then locked.
     */
    private void drawSectionStatus(GuiGraphics graphics, int section, Component label, int relY) {
        boolean complete = isSectionStudied(section);
        boolean unlocked = isSectionUnlocked(section);
        int u = complete ? SPRITE_CHECK_U : (unlocked ? SPRITE_BOX_U : SPRITE_LOCK_U);
        int v = complete ? SPRITE_CHECK_V : (unlocked ? SPRITE_BOX_V : SPRITE_LOCK_V);
        blitMark(graphics, u, v, f_97735_ + CONTENT_X, f_97736_ + relY);
        graphics.m_280614_(f_96547_, label, f_97735_ + CONTENT_X + 15, f_97736_ + relY + 1, complete ? COLOR_POSITIVE : (unlocked ? COLOR_MAIN : COLOR_LOCKED), false);
    }

    /**
     * Centres a lock mark and wraps the locked text to CONTENT_W - 28 = 146 px, centring each line
     * with 11 px spacing.
     */
    private void renderLocked(GuiGraphics graphics) {
        int iconX = f_97735_ + (PAPER_WIDTH / 2) - (SPRITE_MARK_SIZE / 2);
        blitMark(graphics, SPRITE_LOCK_U, SPRITE_LOCK_V, iconX, f_97736_ + 100);
        Component locked = Component.m_237115_("screen.sa_core.generator_manual.locked");
        List<FormattedCharSequence> lines = f_96547_.m_92923_(locked, CONTENT_W - 28);
        int y = f_97736_ + 118;
        for (FormattedCharSequence line : lines) {
            int lineWidth = f_96547_.m_92724_(line);
            graphics.m_280649_(f_96547_, line, f_97735_ + (PAPER_WIDTH - lineWidth) / 2, y, COLOR_LOCKED, false);
            y += 11;
        }
    }

    private void drawCenteredTitle(GuiGraphics graphics, Component title, int relY) {
        graphics.m_280614_(f_96547_, title, f_97735_ + (PAPER_WIDTH - f_96547_.m_92852_(title)) / 2, f_97736_ + relY, COLOR_TITLE, false);
    }

    /**
     * Wraps text to width and draws each line left-aligned at relX, advancing by lineHeight.
     */
    private void drawWrapped(GuiGraphics graphics, Component text, int relX, int relY, int width, int color, int lineHeight) {
        List<FormattedCharSequence> lines = f_96547_.m_92923_(text, width);
        int y = f_97736_ + relY;
        for (FormattedCharSequence line : lines) {
            graphics.m_280649_(f_96547_, line, f_97735_ + relX, y, color, false);
            y += lineHeight;
        }
    }

    /**
     * Draws the four corner tiles, then tiles the edges and middle in 8 px steps, trimming the
     * last piece; for w 176 the horizontal run covers 8 to 168 in 20 full tiles, while for h 100
     * the vertical run ends with a 4 px piece at 88 since 92 - 88 = 4.
     */
    private void blitWordPanel(GuiGraphics graphics, int relX, int relY, int w, int h) {
        int x = f_97735_ + relX;
        int y = f_97736_ + relY;
        int tile = WORD_PANEL_TILE;
        blitSprite(graphics, WORD_PANEL_U, WORD_PANEL_V, x, y, tile, tile);
        blitSprite(graphics, WORD_PANEL_U + tile * 2, WORD_PANEL_V, x + w - tile, y, tile, tile);
        blitSprite(graphics, WORD_PANEL_U, WORD_PANEL_V + tile * 2, x, y + h - tile, tile, tile);
        blitSprite(graphics, WORD_PANEL_U + tile * 2, WORD_PANEL_V + tile * 2, x + w - tile, y + h - tile, tile, tile);
        for (int dx = tile; dx < w - tile; dx += tile) {
            int pieceW = Math.min(tile, w - tile - dx);
            blitSprite(graphics, WORD_PANEL_U + tile, WORD_PANEL_V, x + dx, y, pieceW, tile);
            blitSprite(graphics, WORD_PANEL_U + tile, WORD_PANEL_V + tile * 2, x + dx, y + h - tile, pieceW, tile);
        }
        for (int dy = tile; dy < h - tile; dy += tile) {
            int pieceH = Math.min(tile, h - tile - dy);
            blitSprite(graphics, WORD_PANEL_U, WORD_PANEL_V + tile, x, y + dy, tile, pieceH);
            blitSprite(graphics, WORD_PANEL_U + tile * 2, WORD_PANEL_V + tile, x + w - tile, y + dy, tile, pieceH);
        }
        for (int dy = tile; dy < h - tile; dy += tile) {
            int pieceH = Math.min(tile, h - tile - dy);
            for (int dx = tile; dx < w - tile; dx += tile) {
                int pieceW = Math.min(tile, w - tile - dx);
                blitSprite(graphics, WORD_PANEL_U + tile, WORD_PANEL_V + tile, x + dx, y + dy, pieceW, pieceH);
            }
        }
    }

    /**
     * Stacks 8 px slices until h is covered; h 84 gives ten full slices and a final 4 px slice.
     */
    private void blitWordDivider(GuiGraphics graphics, int relX, int relY, int h) {
        int x = f_97735_ + relX;
        int y = f_97736_ + relY;
        for (int drawn = 0; drawn < h; drawn += WORD_DIVIDER_H) {
            int piece = Math.min(WORD_DIVIDER_H, h - drawn);
            blitSprite(graphics, WORD_DIVIDER_U, WORD_DIVIDER_V, x, y + drawn, WORD_DIVIDER_W, piece);
        }
    }

    /**
     * Draws an unscaled region of TEXTURE at screen position (x, y) from (u, v) with size w × h.
     */
    private void blitSprite(GuiGraphics graphics, int u, int v, int x, int y, int w, int h) {
        graphics.m_280218_(TEXTURE, x, y, u, v, w, h);
    }

    private void blitMark(GuiGraphics graphics, int u, int v, int x, int y) {
        blitSprite(graphics, u, v, x, y, SPRITE_MARK_SIZE, SPRITE_MARK_SIZE);
    }

    @Override
    protected void m_181908_() {
        super.m_181908_();
    }

    /**
     * Left clicks are tested against the navigation arrows before the grid, so an arrow click
     * never starts a drag.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Other buttons go straight to the base handler.
        if (button != 0) {
            return super.m_6375_(mouseX, mouseY, button);
        }
        if (page > 0 && isMouseOver(mouseX, mouseY, 18, 214, SPRITE_NAV_SIZE, SPRITE_NAV_SIZE)) {
            changePage(page - 1);
            return true;
        }
        if (page < PAGE_COUNT - 1 && isMouseOver(mouseX, mouseY, 181, 214, SPRITE_NAV_SIZE, SPRITE_NAV_SIZE)) {
            changePage(page + 1);
            return true;
        }
        if (page >= WORDSEARCH_PAGES_START && page <= 3) {
            int section = page - WORDSEARCH_PAGES_START;
            // Locked sections and already studied sections do not start drags, so a finished grid
            // cannot be changed.
            if (!isSectionUnlocked(section) || isSectionStudied(section)) {
                return super.m_6375_(mouseX, mouseY, button);
            }
            // Starting inside the grid sets both ends to the pressed cell, so a click without
            // movement selects one letter.
            int cell = getGridCell(mouseX, mouseY);
            if (cell >= 0) {
                draggingWord = true;
                dragStartCell = cell;
                dragEndCell = cell;
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (button == 0 && draggingWord) {
            int cell = getGridCell(mouseX, mouseY);
            if (cell >= 0) {
                dragEndCell = cell;
            }
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (button == 0 && draggingWord) {
            int cell = getGridCell(mouseX, mouseY);
            if (cell >= 0) {
                dragEndCell = cell;
            }
            evaluateCurrentDrag();
            draggingWord = false;
            dragStartCell = -1;
            dragEndCell = -1;
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * Tests a half-open box relative to the panel origin, so a point exactly at relX + width falls
     * outside.
     */
    private boolean isMouseOver(double mouseX, double mouseY, int relX, int relY, int width, int height) {
        double x = mouseX - f_97735_;
        double y = mouseY - f_97736_;
        return x >= relX && x < relX + width && y >= relY && y < relY + height;
    }

    /**
     * Converts a mouse position to a flat cell index, or -1 outside the grid.
     */
    private int getGridCell(double mouseX, double mouseY) {
        double relX = mouseX - f_97735_ - WORDSEARCH_GRID_X;
        double relY = mouseY - f_97736_ - WORDSEARCH_GRID_Y;
        // This check is needed because the int cast truncates toward zero, so a position half a
        // cell left of the grid would otherwise land in column 0.
        if (relX < 0 || relY < 0) {
            return -1;
        }
        int col = (int) (relX / WORDSEARCH_CELL);
        int row = (int) (relY / WORDSEARCH_CELL);
        if (row < 0 || row >= WORDSEARCH_GRID_SIZE || col < 0 || col >= WORDSEARCH_GRID_SIZE) {
            return -1;
        }
        // For example row 4, column 6 gives 4 * 8 + 6 = 38.
        return row * WORDSEARCH_GRID_SIZE + col;
    }

    /**
     * Reads the letters along the dragged line and marks the first unfound word matching them
     * forwards or backwards.
     */
    private void evaluateCurrentDrag() {
        if (page < WORDSEARCH_PAGES_START || page > 3 || dragStartCell < 0 || dragEndCell < 0) {
            return;
        }
        int section = page - WORDSEARCH_PAGES_START;
        int sr = dragStartCell / WORDSEARCH_GRID_SIZE;
        int sc = dragStartCell % WORDSEARCH_GRID_SIZE;
        int er = dragEndCell / WORDSEARCH_GRID_SIZE;
        int ec = dragEndCell % WORDSEARCH_GRID_SIZE;
        int drRaw = er - sr;
        int dcRaw = ec - sc;
        // Only horizontal, vertical or 45° lines pass; a drag of 2 rows and 1 column is rejected.
        if ((drRaw != 0 && dcRaw != 0 && Math.abs(drRaw) != Math.abs(dcRaw))) {
            return;
        }
        // Dragging from cell 38 to cell 14 gives row step -1 over 3 steps at column 6, reading K,
        // N, A, T on section 0; its reverse TANK matches word 1.
        int steps = Math.max(Math.abs(drRaw), Math.abs(dcRaw));
        int dr = Integer.compare(drRaw, 0);
        int dc = Integer.compare(dcRaw, 0);
        StringBuilder selected = new StringBuilder();
        for (int i = 0; i <= steps; i++) {
            int r = sr + dr * i;
            int c = sc + dc * i;
            selected.append(PAGE_GRIDS[section][r].charAt(c));
        }
        String value = selected.toString();
        // value must be taken before reverse(), because reverse() changes the builder itself.
        String reverse = selected.reverse().toString();
        for (int i = 0; i < PAGE_WORDS[section].length; i++) {
            // Found words are skipped, so dragging the same word again has no effect.
            if ((pageFoundMasks[section] & (1 << i)) != 0) {
                continue;
            }
            String word = PAGE_WORDS[section][i];
            if (word.equals(value) || word.equals(reverse)) {
                pageFoundMasks[section] |= 1 << i;
                playTurnSound(1.06F);
                // When the last bit is set, the mask equals all ones for the word count, and the
                // section is completed.
                if (pageFoundMasks[section] == (1 << PAGE_WORDS[section].length) - 1) {
                    completeSection(section);
                }
                return;
            }
        }
    }

    /**
     * Tells renderGrid whether a cell lies on the line from the drag start to the current end.
     */
    private boolean isCurrentDragCell(int row, int col) {
        if (dragStartCell < 0 || dragEndCell < 0) {
            return false;
        }
        return isCellOnLine(row, col,
            dragStartCell / WORDSEARCH_GRID_SIZE,
            dragStartCell % WORDSEARCH_GRID_SIZE,
            dragEndCell / WORDSEARCH_GRID_SIZE,
            dragEndCell % WORDSEARCH_GRID_SIZE);
    }

    /**
     * Highlights cells from the fixed PAGE_WORD_LINES entries of found words, not from where the
     * player actually dragged.
     */
    private boolean isGridCellFound(int section, int row, int col) {
        for (int i = 0; i < PAGE_WORD_LINES[section].length; i++) {
            if ((pageFoundMasks[section] & (1 << i)) == 0) {
                continue;
            }
            int[] line = PAGE_WORD_LINES[section][i];
            if (isCellOnLine(row, col, line[0], line[1], line[2], line[3])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same straight-line rule as evaluateCurrentDrag and walks every cell from start to
     * end, returning false for bent lines.
     */
    private boolean isCellOnLine(int row, int col, int sr, int sc, int er, int ec) {
        int drRaw = er - sr;
        int dcRaw = ec - sc;
        if ((drRaw != 0 && dcRaw != 0 && Math.abs(drRaw) != Math.abs(dcRaw))) {
            return false;
        }
        int steps = Math.max(Math.abs(drRaw), Math.abs(dcRaw));
        int dr = Integer.compare(drRaw, 0);
        int dc = Integer.compare(dcRaw, 0);
        for (int i = 0; i <= steps; i++) {
            if (sr + dr * i == row && sc + dc * i == col) {
                return true;
            }
        }
        return false;
    }

    /**
     * Already studied sections send nothing, which prevents a repeat packet.
     */
    private void completeSection(int section) {
        if (isSectionStudied(section)) {
            return;
        }
        // The local bit is set before sending so the overview, unlock checks and footer update on
        // the next frame.
        optimisticStudyMask |= 1 << section;
        SACoreNetwork.sendToServer(new ServerboundGeneratorManualStudyPacket(section));
        playTurnSound(1.16F);
    }

    /**
     * Clamps the target page and drops any drag in progress so a selection never carries over to
     * another grid.
     */
    private void changePage(int newPage) {
        page = Math.max(0, Math.min(PAGE_COUNT - 1, newPage));
        draggingWord = false;
        dragStartCell = -1;
        dragEndCell = -1;
        playTurnSound(0.96F);
    }

    /**
     * Skips the sound when the client or its player field is null.
     */
    private void playTurnSound(float pitch) {
        if (f_96541_ != null && f_96541_.f_91074_ != null) {
            f_96541_.f_91074_.m_5496_(SoundEvents.f_11713_, 0.65F, pitch);
        }
    }

    /**
     * A section counts as studied if either the menu's mask or the local optimistic mask has its
     * bit.
     */
    private int effectiveStudyMask() {
        return f_97732_.getStudyMask() | optimisticStudyMask;
    }

    /**
     * Out-of-range sections always read as not studied.
     */
    private boolean isSectionStudied(int section) {
        return section >= 0 && section < GeneratorManualItem.SECTION_COUNT && (effectiveStudyMask() & (1 << section)) != 0;
    }

    /**
     * Section n needs bits 0 to n - 1 all set; section 2 needs mask 0b11, so both earlier sections
     * studied.
     */
    private boolean isSectionUnlocked(int section) {
        if (section <= 0) {
            return true;
        }
        int requiredMask = (1 << section) - 1;
        return (effectiveStudyMask() & requiredMask) == requiredMask;
    }

    private boolean isTheoryComplete() {
        return (effectiveStudyMask() & GeneratorManualItem.ALL_SECTIONS_MASK) == GeneratorManualItem.ALL_SECTIONS_MASK;
    }

    /**
     * Counts studied bits within ALL_SECTIONS_MASK for the footer label and bar.
     */
    private int getCompletedSections() {
        return Integer.bitCount(effectiveStudyMask() & GeneratorManualItem.ALL_SECTIONS_MASK);
    }

    /**
     * Overridden with an empty body, so the base class does not draw anything for this step; all
     * text comes from m_7286_ and its helpers.
     */
    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    /**
     * Calls m_280273_, then the base render, then m_280072_, in that order.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
    }
}
