/*
 * Builds the Brazilian Portuguese language file for the sa_core namespace when data generation
 * runs. The constructor fixes the mod id and locale that are passed to Forge's LanguageProvider.
 * addTranslations then fills the provider's key-to-text map, and the provider writes that map out
 * as JSON. Entries take two forms: literal keys for tooltips, messages, screens, JEI labels and
 * slots, and block or item objects whose key comes from their own description id. A key may be
 * added only once, because the provider throws on a repeated key and that stops the whole run.
 */
package com.talnetro.sacore.datagen;

import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModItems;

import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.LanguageProvider;

/**
 * Provedor de dados para tradução de idioma português brasileiro.
 */
public class ModLangProviderPtBr extends LanguageProvider {
    /**
     * Receives the pack output from the data generator, so the provider can place its JSON in the
     * lang folder of this namespace's assets, named after the locale.
     */
    public ModLangProviderPtBr(PackOutput output) {
        // The mod id must match the namespace written into the literal keys below (sa_core). The
        // locale picks the file name, pt_br.json, which the game loads when Brazilian Portuguese
        // is the selected language.
        super(output, "sa_core", "pt_br");
    }

    /**
     * LanguageProvider calls this during the data run and only then serializes what it collected.
     * Every add stores into one sorted map, so the order of calls here changes nothing in the
     * output. Adding the same key twice throws IllegalStateException and aborts generation.
     */
    @Override
    protected void addTranslations() {
        // ========== TRADUÇÕES PRINCIPAIS ==========
        add("creativetab.sa_core.core", "Survivor's Arsenal: Núcleo");
        // entity.<namespace>.<id> is the default description id Minecraft builds for an entity
        // type. This entry therefore names the entity registered as thrown_item.
        add("entity.sa_core.thrown_item", "Item Arremessado");

        // Tooltips gerais
        add("tooltip.sa_core.supply_container.contains", "Contém: %s");
        // Two slots, filled in argument order, so arguments 32 and 64 render "Guardado: 32 / 64".
        // The charges line below follows the same pattern.
        add("tooltip.sa_core.supply_container.stored", "Guardado: %s / %s");
        add("tooltip.sa_core.supply_container.charges", "Cargas: %s / %s");
        add("tooltip.sa_core.shift_to_view", "Shift para ver");

        // Tooltips de itens específicos
        add("tooltip.sa_core.reduces_bleeding", "Reduz o Sangramento em 1 nível");
        add("tooltip.sa_core.sterilized_rags.remainder", "Retorna Trapos Sujos após o uso");
        add("tooltip.sa_core.dirty_water.warning", "Pode causar Fome ao beber");

        // Throwable item tooltips
        add("tooltip.sa_core.throwable.hold_to_throw", "Segure Botão Direito - Arremessar");
        add("tooltip.sa_core.throwable.can_recover", "Quica no impacto e pode ser recuperado");
        add("tooltip.sa_core.throwable.glass_breaks", "Quebra ao atingir uma superfície");

        // Rope tooltips
        add("tooltip.sa_core.rope.placeable", "Pode ser colocada e escalada");
        // Describes a usage gesture in words only. Nothing in this file ties the text to the input
        // the rope actually checks.
        add("tooltip.sa_core.rope.extend", "Agache + Botão Direito na Corda - Estender para baixo");
        add("tooltip.sa_core.rope.safe_fall", "Evita dano de queda ao cair sobre ela");

        // Supply container tooltips
        add("tooltip.sa_core.supply_container.inventory_use", "Botão direito: transfere até um stack");
        // The vertical bar is literal text that separates the two world-use modes on one tooltip
        // line. It is not a formatting directive.
        add("tooltip.sa_core.supply_container.world_use", "No mundo: botão direito move 1 | Shift + botão direito move um stack");

        // Item tooltips específicos
        add("tooltip.sa_core.bundle.storage", "Armazena itens como uma Trouxa");
        // The crafting tool, improvised weapon and scissor lines are separate keys. An item can
        // therefore show any combination of them.
        add("tooltip.sa_core.crafting_tool.reusable", "Reutilizável em receitas; perde durabilidade em vez de ser consumido");
        add("tooltip.sa_core.tool.improvised_weapon", "Também pode ser usada como arma improvisada");
        add("tooltip.sa_core.scissor.shears", "Funciona como Tesoura vanilla");
        add("tooltip.sa_core.matchbox.ignite", "Acende blocos e fogo");
        add("tooltip.sa_core.multitool.tools", "Combina funções de Picareta, Machado e Pá");
        add("tooltip.sa_core.generator.requires_manual", "Requer o treinamento completo do Manual do Gerador");
        add("tooltip.sa_core.generator_manual.read", "Botão Direito - Abrir Manual");
        add("tooltip.sa_core.recycler.description", "Recicla itens compatíveis em materiais úteis");
        add("tooltip.sa_core.recycler.hopper", "Compatível com automação por Funil");
        // "40 FE/t" is literal text. If the recycler's real consumption rate changes elsewhere,
        // this tooltip will not follow it.
        add("tooltip.sa_core.recycler.energy", "Requer FE durante o processamento (40 FE/t)");
        add("tooltip.sa_core.salvage_bin.description", "Recicla manualmente itens compatíveis com o Recycler");
        add("tooltip.sa_core.salvage_bin.efficiency", "Baixo aproveitamento de materiais");
        add("tooltip.sa_core.salvage_bin.no_power", "Não requer energia");

        // ========== BLOCOS ==========
        add(ModBlocks.RECYCLER.get(), "Reciclador");
        add(ModBlocks.SALVAGE_BIN.get(), "Caixa de Salvamento");
        add(ModBlocks.ASHEN_STEEL_BLOCK.get(), "Bloco de Aço Cinéreo");
        add(ModBlocks.SCRAP_METAL_BLOCK.get(), "Bloco de Sucata");
        add(ModBlocks.RAW_SULFUR_BLOCK.get(), "Bloco de Enxofre Bruto");
        add(ModBlocks.SULFUR_ORE.get(), "Minério de Enxofre");
        add(ModBlocks.BOX_OF_NAILS.get(), "Caixa de Pregos");
        add(ModBlocks.BOX_OF_SCREWS.get(), "Caixa de Parafusos");
        add(ModBlocks.BOX_OF_PAPERCLIPS.get(), "Caixa de Clipes");
        add(ModBlocks.GUNPOWDER_BOTTLE.get(), "Garrafa de Pólvora");
        add(ModBlocks.ROPE.get(), "Corda");

        // ========== MATERIAIS ==========
        add(ModItems.METAL_SCRAP.get(), "Sucata de Metal");
        add(ModItems.SCRAP_NUGGET.get(), "Pepita de Sucata");
        add(ModItems.ELECTRIC_SCRAP.get(), "Sucata Eletrônica");
        add(ModItems.NAILS.get(), "Pregos");
        add(ModItems.SCREWS.get(), "Parafusos");
        add(ModItems.PAPERCLIP.get(), "Clipe de Papel");
        add(ModItems.WIRE.get(), "Fio");
        add(ModItems.COPPER_WIRE.get(), "Fio de Cobre");
        add(ModItems.INSULATED_COPPER_WIRE.get(), "Cabo de Cobre Isolado");
        add(ModItems.DUCT_PIPE.get(), "Cano");
        add(ModItems.METAL_PIPE.get(), "Cano de Metal");
        add(ModItems.SAW_BLADE.get(), "Lâmina de Serra");
        add(ModItems.METAL_SHEET.get(), "Chapa de Metal");
        add(ModItems.SMALL_METAL_SHEET.get(), "Chapa de Metal Pequena");
        add(ModItems.EMPTY_SPRAY_CAN.get(), "Lata de Spray Vazia");
        add(ModItems.ASHEN_STEEL_MIXTURE.get(), "Mistura de Aço Cinéreo");
        add(ModItems.ASHEN_STEEL_INGOT.get(), "Lingote de Aço Cinéreo");
        add(ModItems.ASHEN_STEEL_NUGGET.get(), "Pepita de Aço Cinéreo");
        add(ModItems.ASHEN_STEEL_ROD.get(), "Haste de Aço Cinéreo");
        add(ModItems.DIAMOND_NUGGET.get(), "Pepita de Diamante");
        add(ModItems.NETHERITE_NUGGET.get(), "Pepita de Netherita");
        add(ModItems.EMPTY_CAN.get(), "Lata Vazia");
        add(ModItems.TIN_CAN.get(), "Lata");
        add(ModItems.DENTED_CAN.get(), "Lata Amassada");
        add(ModItems.EMPTY_GLASS_BOTTLE.get(), "Garrafa de Vidro Vazia");

        // Jerry Can
        add(ModItems.JERRY_CAN.get(), "Galão");

        // Gasolina
        add(ModItems.GASOLINE_BUCKET.get(), "Balde de Gasolina");
        // Entered as literal strings rather than objects. These two keys stay correct only while
        // the fluid type and its block keep the id gasoline.
        add("fluid_type.sa_core.gasoline", "Gasolina");
        // If a block registered as gasoline were also added through add(Block, ...), its
        // description id would equal this key and the duplicate would abort the run.
        add("block.sa_core.gasoline", "Gasolina");
        // The bottle, bag and fabric entries sit under the gasoline heading but are ordinary item
        // entries. Their position has no effect because the provider sorts keys before writing.
        add(ModItems.WATER_BOTTLE.get(), "Garrafa de Água");
        add(ModItems.WATER_BOTTLE_EMPTY.get(), "Garrafa de Água Vazia");
        add(ModItems.DIRTY_WATER_BOTTLE.get(), "Garrafa de Água Suja");
        add(ModItems.LUNCH_BAG.get(), "Saco de Lanche");
        add(ModItems.PLASTIC_BAG.get(), "Sacola Plástica");
        add(ModItems.CLOTH.get(), "Tecido");
        add(ModItems.RAGS.get(), "Trapos");
        add(ModItems.DIRTY_RAGS.get(), "Trapos Sujos");
        add(ModItems.STERILIZED_RAGS.get(), "Trapos Esterilizados");
        add(ModItems.DISH_TOWEL.get(), "Pano de Prato");
        add(ModItems.FIBER_FABRIC.get(), "Tecido de Fibra");
        add(ModItems.POLYESTER.get(), "Poliéster");
        add(ModItems.POLYESTER_THREAD.get(), "Linha de Poliéster");
        add(ModItems.THREAD.get(), "Linha");
        add(ModItems.KEVLAR.get(), "Kevlar");
        add(ModItems.KEVLAR_THREAD.get(), "Fio de Kevlar");
        add(ModItems.LEATHER_STRIP.get(), "Tira de Couro");
        add(ModItems.FABRIC_PATCH.get(), "Retalho de Tecido");
        add(ModItems.CHARCOAL_DUST.get(), "Pó de Carvão");
        add(ModItems.SULFUR.get(), "Enxofre");
        add(ModItems.SULFUR_DUST.get(), "Pó de Enxofre");
        add(ModItems.FERMENTED_MASH.get(), "Pasta Fermentada");
        add(ModItems.CARDBOARD.get(), "Papelão");
        add(ModItems.PLASTIC.get(), "Plástico");
        add(ModItems.PLASTIC_PLATE.get(), "Placa de Plástico");
        add(ModItems.RUBBER.get(), "Borracha");
        add(ModItems.SCRAP_WOOD.get(), "Madeira de Sucata");
        add(ModItems.SHORT_HANDLE.get(), "Cabo Curto");
        add(ModItems.LONG_HANDLE.get(), "Cabo Longo");
        add(ModItems.SPONGE.get(), "Esponja");
        add(ModItems.ALCOHOL.get(), "Álcool");
        add(ModItems.RUBBING_ALCOHOL.get(), "Álcool Isopropílico");
        add(ModItems.CLEANING_LIQUID.get(), "Líquido de Limpeza");
        add(ModItems.ANTISEPTIC.get(), "Antisséptico");
        add(ModItems.DUCT_TAPE.get(), "Fita Silver Tape");
        add(ModItems.ADHESIVE_TAPE.get(), "Fita Adesiva");
        add(ModItems.GLUE.get(), "Cola");
        add(ModItems.MEDICAL_ADHESIVE.get(), "Adesivo Médico");

        // ========== FERRAMENTAS ==========
        add(ModItems.CAN_OPENER.get(), "Abridor de Latas");
        add(ModItems.PLIERS.get(), "Alicate");
        add(ModItems.SCREWDRIVE.get(), "Chave de Fenda");
        add(ModItems.CROWBAR.get(), "Pé de Cabra");
        add(ModItems.CLAW_HAMMER.get(), "Martelo de Unha");
        add(ModItems.BOLT_CUTTER.get(), "Corta-Vergalhão");
        add(ModItems.WRENCH.get(), "Chave Ajustável");
        add(ModItems.METAL_SAW.get(), "Serra de Metal");
        add(ModItems.MATCHBOX.get(), "Caixa de Fósforos");
        add(ModItems.SCISSOR.get(), "Tesoura");
        add(ModItems.SAW.get(), "Serra");
        add(ModItems.RAZOR.get(), "Lâmina de Barbear");
        add(ModItems.MORTAR_AND_PESTLE.get(), "Pilão");
        add(ModItems.HAIR_GEL.get(), "Gel de Cabelo");
        add(ModItems.SCRAP_PICKAXE.get(), "Picareta de Sucata");
        add(ModItems.SCRAP_AXE.get(), "Machado de Sucata");
        add(ModItems.SCRAP_SHOVEL.get(), "Pá de Sucata");
        add(ModItems.SCRAP_HOE.get(), "Enxada de Sucata");
        add(ModItems.SCRAP_MULTITOOL.get(), "Multiferramenta de Sucata");
        add(ModItems.ASHEN_STEEL_PICKAXE.get(), "Picareta de Aço Cinéreo");
        add(ModItems.ASHEN_STEEL_AXE.get(), "Machado de Aço Cinéreo");
        add(ModItems.ASHEN_STEEL_SHOVEL.get(), "Pá de Aço Cinéreo");
        add(ModItems.ASHEN_STEEL_HOE.get(), "Enxada de Aço Cinéreo");
        add(ModItems.ASHEN_STEEL_MULTITOOL.get(), "Multiferramenta de Aço Cinéreo");

        // ========== ELETRÔNICOS ==========
        add(ModItems.BATTERY.get(), "Bateria");
        add(ModItems.CAMERA.get(), "Câmera");
        add(ModItems.CELLPHONE.get(), "Celular");
        add(ModItems.SMARTPHONE.get(), "Smartphone");
        add(ModItems.CLASSIC_WATCH.get(), "Relógio Clássico");
        add(ModItems.MONEY.get(), "Dinheiro");
        add(ModItems.MONEY_BUNDLE.get(), "Maço de Dinheiro");

        // ========== TEXTO CHAVE (CATEGORIA DE TECLAS) ==========
        add("key.categories.sa_core", "Survivor's Arsenal: Core");
        // Label for the key mapping registered under key.sa_core.qte. It appears in that
        // category's list of bindings.
        add("key.sa_core.qte", "Ação Rápida");

        // ========== GERADORES ==========
        add(ModBlocks.SOLID_FUEL_GENERATOR.get(), "Gerador a Combustível Sólido");
        add(ModBlocks.GENERATOR.get(), "Gerador a Gasolina");
        add(ModItems.GENERATOR_MANUAL.get(), "Manual do Gerador");
        // The menu and container keys carry the same text, but each is looked up separately. Both
        // are needed if code asks for either one.
        add("menu.sa_core.recycler", "Reciclador");
        add("container.sa_core.recycler", "Reciclador");
        add("screen.sa_core.recycler.energy", "Energia: %s / %s FE");
        // Three slots in order. Arguments "Plástico", 3 and 10 render "Plástico: 3 / 10".
        add("message.sa_core.salvage_bin.progress", "%s: %s / %s");
        add("message.sa_core.salvage_bin.ready", "Material pronto");
        add("message.sa_core.salvage_bin.mixed", "A caixa já contém %s");
        // %% escapes a literal percent sign, so argument 25 renders "Chance: 25%". The compact
        // variant puts the same number first: "25% chance".
        add("jei.sa_core.salvage_bin.chance", "Chance: %s%%");
        add("jei.sa_core.salvage_bin.direct", "Direto");
        add("jei.sa_core.salvage_bin.guaranteed", "Garantido");
        add("jei.sa_core.salvage_bin.chance_compact", "%s%% chance");
        // The compact form always uses singular "nível", so argument 2 renders "+2 nível". The
        // levels_line key below renders "+2 níveis".
        add("jei.sa_core.salvage_bin.progress_compact", "+%s nível");
        add("jei.sa_core.salvage_bin.chance_line", "Chance: %s%%");
        add("jei.sa_core.salvage_bin.levels_line", "+%s níveis");
        // Labels for salvage material types, where none marks the empty state. The nugget types
        // use short labels, such as gold_nugget showing just "Ouro".
        add("salvage_type.sa_core.none", "Vazio");
        add("salvage_type.sa_core.metal_scrap", "Sucata de Metal");
        add("salvage_type.sa_core.scrap_nugget", "Pepita de Sucata");
        add("salvage_type.sa_core.electric_scrap", "Sucata Eletrônica");
        add("salvage_type.sa_core.plastic", "Plástico");
        add("salvage_type.sa_core.gold_nugget", "Ouro");
        add("salvage_type.sa_core.diamond_nugget", "Diamante");
        add("salvage_type.sa_core.netherite_nugget", "Netherita");
        add("salvage_type.sa_core.leather", "Couro");
        add("salvage_type.sa_core.string", "Linha");
        add("salvage_type.sa_core.flint", "Sílex");
        add("salvage_type.sa_core.netherite_scrap", "Fragmento de Netherita");
        add("screen.sa_core.generator.energy", "Energia: %s / %s");
        add("screen.sa_core.generator.no_fuel", "Sem combustível");
        add("screen.sa_core.generator.burn_time", "Tempo restante: %s / %s");
        // mB is millibuckets, and 1000 mB equals one bucket. Arguments 2500 and 8000 render
        // "Combustível: 2500 / 8000 mB".
        add("screen.sa_core.generator.fluid", "Combustível: %s / %s mB");
        add("screen.sa_core.generator.turn_on", "Ligar gerador");
        add("screen.sa_core.generator.turn_off", "Desligar gerador");
        add("message.sa_core.generator.no_fuel", "Sem combustível válido");
        add("message.sa_core.generator.invalid_fuel", "Combustível inválido");
        // The same text appears under both the generator and gasoline_generator prefixes. These
        // are distinct keys, so they do not collide in the map.
        add("message.sa_core.generator.filled", "Combustível: %s / %s mB");
        add("message.sa_core.generator.manual_required", "Conclua o treinamento do Manual do Gerador primeiro");
        add("message.sa_core.generator_manual.learned", "Você aprendeu a usar o Gerador a Gasolina");
        add("message.sa_core.generator_manual.already_learned", "Você já sabe usar o Gerador a Gasolina");
        add("message.sa_core.generator_manual.reading", "Lendo...");
        add("message.sa_core.gasoline_generator.no_fuel", "Sem fluido válido no tanque");
        add("message.sa_core.gasoline_generator.already_on", "O gerador já está ligado");
        add("message.sa_core.gasoline_generator.invalid_fuel", "Este fluido não pode ser usado aqui");
        add("message.sa_core.gasoline_generator.filled", "Combustível: %s / %s mB");
        // The started and stopped messages take the same two fuel arguments as the filled message.
        // They differ only in the prefix text.
        add("message.sa_core.gasoline_generator.started", "Gerador ligado | Combustível: %s / %s mB");
        add("message.sa_core.gasoline_generator.stopped", "Gerador desligado | Combustível: %s / %s mB");
        // Four slots in order: fuel, fuel capacity, energy, energy capacity. Arguments 500, 4000,
        // 1200 and 10000 render "Ligado | Combustível: 500 / 4000 mB | Energia: 1200 / 10000 FE".
        add("message.sa_core.gasoline_generator.status_on", "Ligado | Combustível: %s / %s mB | Energia: %s / %s FE");
        add("message.sa_core.gasoline_generator.status_off", "Desligado | Combustível: %s / %s mB | Energia: %s / %s FE");
        add("qte.sa_core.press", "Pressione");
        add("screen.sa_core.generator_manual.title", "Manual do Gerador");
        // The manual's overview, section and tip texts are plain strings with no placeholders. The
        // fuel, startup and safety sections each have a title, a body and a tip key.
        add("screen.sa_core.generator_manual.overview.body", "Estude as três seções do manual. Depois inspecione um Gerador a Gasolina para concluir o treinamento prático.");
        add("screen.sa_core.generator_manual.overview.hint", "Use as setas abaixo para estudar cada seção.");
        add("screen.sa_core.generator_manual.overview.practice_ready", "Teoria concluída. Treinamento prático disponível.");
        add("screen.sa_core.generator_manual.fuel.title", "Sistema de Combustível");
        add("screen.sa_core.generator_manual.fuel.body", "Use apenas combustível líquido válido. Confira o tanque antes de ligar e não misture fluidos incompatíveis.");
        add("screen.sa_core.generator_manual.fuel.tip", "Tenha combustível antes de conectar uma carga pesada.");
        add("screen.sa_core.generator_manual.startup.title", "Procedimento de Partida");
        add("screen.sa_core.generator_manual.startup.body", "Inspecione a máquina, confira o combustível, conecte a energia e então ligue o gerador.");
        add("screen.sa_core.generator_manual.startup.tip", "Sem combustível utilizável, não há geração de energia.");
        add("screen.sa_core.generator_manual.safety.title", "Segurança");
        add("screen.sa_core.generator_manual.safety.body", "Mantenha a máquina ventilada. Desligue antes de manutenção e manuseie o combustível com cuidado.");
        add("screen.sa_core.generator_manual.safety.tip", "Trate o gerador ligado como maquinário ativo.");
        add("screen.sa_core.generator_manual.tip", "DICA");
        add("screen.sa_core.generator_manual.hold_to_study", "Segure para Estudar");
        add("screen.sa_core.generator_manual.studied", "Estudado");
        // Shown for a section whose predecessor has not been studied. The text states a one-by-one
        // unlocking order that the screen itself has to enforce.
        add("screen.sa_core.generator_manual.locked", "Estude a seção anterior");
        // Two slots with no spaces around the slash, so arguments 2 and 3 render "Progresso: 2/3".
        add("screen.sa_core.generator_manual.progress", "Progresso: %s/%s");
        add("screen.sa_core.generator_manual.practical.title", "Treinamento Prático");
        add("screen.sa_core.generator_manual.practical.body", "Leve o manual até um Gerador a Gasolina e clique com o botão direito na máquina para concluir a inspeção.");
        add("screen.sa_core.generator_manual.practical.ready", "Pronto para treinamento prático");
        add("screen.sa_core.generator_manual.practical.locked", "Conclua as três seções de estudo antes do treinamento prático.");
        add("screen.sa_core.generator_manual.practical.complete", "Treinamento concluído. Você está qualificado para operar o Gerador a Gasolina.");
        add("screen.sa_core.generator_manual.qualified", "Operador Qualificado");
        add("screen.sa_core.generator_manual.theory_incomplete", "Teoria incompleta");
        add("message.sa_core.generator_manual.theory_required", "Conclua todos os exercícios do manual primeiro");
        add("message.sa_core.generator_manual.qualified", "Treinamento do Gerador a Gasolina concluído");
        add("message.sa_core.generator_manual.section_complete", "Exercício do manual concluído (%s/%s)");
        // The overview names three exercises, the word search, the startup sequence and the safety
        // selection, which correspond to the three key groups that follow.
        add("screen.sa_core.generator_manual.overview.minigames", "Conclua os três caça-palavras para aprender a operar o Gerador a Gasolina.");
        add("screen.sa_core.generator_manual.overview.minigame_hint", "Use as setas. Conclua uma página para liberar a próxima.");
        add("screen.sa_core.generator_manual.wordsearch.instruction", "Encontre os termos escondidos. Arraste da primeira até a última letra.");
        add("screen.sa_core.generator_manual.wordsearch.find", "Encontre:");
        add("screen.sa_core.generator_manual.wordsearch.drag", "Arraste sobre uma palavra escondida.");
        add("screen.sa_core.generator_manual.wordsearch.progress", "Palavras: %s/%s");
        add("screen.sa_core.generator_manual.minigame.complete", "Exercício concluído.");
        // The four step labels are listed here in key order only. The correct startup sequence is
        // not encoded in this file.
        add("screen.sa_core.generator_manual.startup.minigame", "Selecione os passos de partida na ordem correta.");
        add("screen.sa_core.generator_manual.startup.step.fuel", "Conferir combustível");
        add("screen.sa_core.generator_manual.startup.step.inspect", "Inspecionar conexões");
        add("screen.sa_core.generator_manual.startup.step.start", "Ligar o gerador");
        add("screen.sa_core.generator_manual.startup.step.monitor", "Verificar energia");
        add("screen.sa_core.generator_manual.startup.progress", "Sequência correta: %s/%s");
        // Text for a wrong choice, telling the player the sequence has reset. The counter at 283
        // fills its two slots as correct steps so far and total steps.
        add("screen.sa_core.generator_manual.startup.wrong", "Ordem errada. Sequência reiniciada.");
        add("screen.sa_core.generator_manual.safety.minigame", "Identifique as três situações perigosas.");
        // Six cases follow: three are phrased as dangers and three as safe practices, matching the
        // request for three hazards at 285. Which cases count as hazards is not decided here.
        add("screen.sa_core.generator_manual.safety.case.refuel_running", "Abastecer com ele ligado");
        add("screen.sa_core.generator_manual.safety.case.vent_clear", "Manter a ventilação livre");
        add("screen.sa_core.generator_manual.safety.case.ignore_leak", "Ignorar vazamento de combustível");
        add("screen.sa_core.generator_manual.safety.case.shutdown_maintenance", "Desligar para manutenção");
        add("screen.sa_core.generator_manual.safety.case.hot_exhaust", "Guardar combustível junto ao escape quente");
        add("screen.sa_core.generator_manual.safety.case.check_cables", "Conferir cabos antes de ligar");
        add("screen.sa_core.generator_manual.safety.progress", "Perigos encontrados: %s/%s");
        add("screen.sa_core.generator_manual.safety.safe_choice", "Essa ação é segura. Encontre um perigo.");
        // Closing line of the practical page. Like the other manual texts, it takes no arguments.
        add("screen.sa_core.generator_manual.practical.footer", "Depois de qualificado, qualquer Gerador a Gasolina pode ser operado normalmente.");

        // Tooltips de itens específicos
        add("tooltip.sa_core.clean_medical_cloth", "Pano Médico Limpo");
        // One slot for the accepted item's name. For example, "Linha" renders "Aceita apenas:
        // Linha".
        add("tooltip.sa_core.filtered_bundle.accepts_only", "Aceita apenas: %s");
        add("tooltip.sa_core.stops_bleeding_i", "Para Sangramento I");

        add("tooltip.sa_core.not_safe_to_drink", "Não é seguro beber");
        add("tooltip.sa_core.can_be_thrown", "Pode ser arremessado");
        // The solid fuel and gasoline generator tooltips contrast output and manual needs. The
        // actual power values are not written into this text.
        add("tooltip.sa_core.solid_fuel_generator.description", "Queima combustíveis sólidos de fornalha para gerar FE.");
        add("tooltip.sa_core.solid_fuel_generator.output", "Baixa produção de energia");
        add("tooltip.sa_core.solid_fuel_generator.no_manual", "Não requer o Manual do Gerador");
        add("tooltip.sa_core.generator.description", "Gerador de alta potência movido apenas a gasolina.");
        add("tooltip.sa_core.generator.output", "Alta produção de energia");
        add("tooltip.sa_core.generator_manual.description", "Estude o manual e conclua o treinamento prático para operar o Gerador a Gasolina.");
        // "Vazio" is also stored under liquid.sa_core.empty and salvage_type.sa_core.none. Each is
        // a separate key and must be changed separately.
        add("tooltip.sa_core.jerry_can.empty", "Vazio");
        // The capacity line takes one slot, while the amount line at 312 takes current then
        // maximum. For example, 1000 and 5000 render "1000 / 5000 mB".
        add("tooltip.sa_core.jerry_can.capacity", "Capacidade: %s mB");
        add("tooltip.sa_core.jerry_can.liquid", "Líquido: %s");
        add("tooltip.sa_core.jerry_can.amount", "%s / %s mB");
        add("tooltip.sa_core.jerry_can.use_empty", "Botão direito em líquido fonte para coletar");
        add("tooltip.sa_core.jerry_can.use_filled", "Botão direito em líquido fonte para coletar mais | Shift + botão direito para despejar");
        // Chat-style messages for refusals and a full container. None of them take arguments.
        add("message.sa_core.jerry_can.no_lava", "Não é possível guardar lava");
        add("message.sa_core.jerry_can.cannot_mix", "Não é possível misturar líquidos");
        add("message.sa_core.jerry_can.full", "O galão está cheio");
        // Liquid names keyed by namespace and id. Water uses the minecraft namespace, while
        // gasoline and dirty water use sa_core.
        add("liquid.sa_core.empty", "Vazio");
        add("liquid.sa_core.gasoline", "Gasolina");
        add("liquid.sa_core.dirty_water", "Água Suja");
        add("liquid.minecraft.water", "Água");
        // effect.<namespace>.<id> is the default description id form for mob effects. These
        // entries therefore name the effects registered as bleeding and electric_shock.
        add("effect.sa_core.bleeding", "Sangramento");
        add("effect.sa_core.electric_shock", "Choque Elétrico");
        // Titles for the two JEI recipe categories whose ids use these keys.
        add("jei.category.sa_core.recycling", "Reciclagem");
        add("jei.category.sa_core.alcohol_brewing", "Fermentação de Álcool");

        // ========== CURIOS SLOTS ==========
        add("curios.identifier.back", "Costas");
        add("curios.identifier.head", "Cabeça");
        add("curios.identifier.body", "Corpo");
        add("curios.identifier.legs", "Pernas");
        add("curios.identifier.boots", "Pés");
    }
}
