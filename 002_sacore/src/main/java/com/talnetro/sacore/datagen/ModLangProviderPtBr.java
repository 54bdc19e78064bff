package com.talnetro.sacore.datagen;

import com.talnetro.sacore.registry.ModBlocks;
import com.talnetro.sacore.registry.ModItems;

import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.LanguageProvider;

public class ModLangProviderPtBr extends LanguageProvider {
    public ModLangProviderPtBr(PackOutput output) {
        // The mod id and locale fix where the output goes, assets/sa_core/lang/pt_br.json. A
        // different id would put these strings under another namespace.
        super(output, "sa_core", "pt_br");
    }

    /**
     * Each key may be added only once: LanguageProvider rejects a duplicate key with an exception,
     * which fails the whole data generation run. The order of calls only groups entries for
     * reading and has no effect on lookup.
     */
    @Override
    protected void addTranslations() {
        add("creativetab.sa_core.core", "Survivor's Arsenal: Núcleo");

        // Every %s is filled in order from the arguments given with the key. The count here must
        // match what the caller passes, or the text shows raw placeholders or drops values.
        add("tooltip.sa_core.supply_container.contains", "Contém: %s");
        add("tooltip.sa_core.supply_container.charges", "Cargas: %s / %s");
        add("key.sa_core.qte", "Ação Rápida");

        // The cast picks the Block overload, which takes the key from the block's description id
        // instead of a written string. get() needs the registry entry to exist, so this only works
        // once registration has run.
        add((Block) ModBlocks.RECYCLER.get(), "Reciclador");
        add((Block) ModBlocks.ASHEN_STEEL_BLOCK.get(), "Bloco de Aço Cinéreo");
        add((Block) ModBlocks.SCRAP_METAL_BLOCK.get(), "Bloco de Sucata");
        add((Block) ModBlocks.RAW_SULFUR_BLOCK.get(), "Bloco de Enxofre Bruto");
        add((Block) ModBlocks.SULFUR_ORE.get(), "Minério de Enxofre");

        // The Item overload takes the key from the item's description id, so renaming a registry
        // entry moves its translation with it.
        add((Item) ModItems.METAL_SCRAP.get(), "Sucata de Metal");
        add((Item) ModItems.SCRAP_NUGGET.get(), "Pepita de Sucata");
        add((Item) ModItems.ELECTRIC_SCRAP.get(), "Sucata Eletrônica");
        add((Item) ModItems.NAILS.get(), "Pregos");
        add((Item) ModItems.BOX_OF_NAILS.get(), "Caixa de Pregos");
        add((Item) ModItems.SCREWS.get(), "Parafusos");
        add((Item) ModItems.BOX_OF_SCREWS.get(), "Caixa de Parafusos");
        add((Item) ModItems.PAPERCLIP.get(), "Clipe de Papel");
        add((Item) ModItems.BOX_OF_PAPERCLIPS.get(), "Caixa de Clipes");
        add((Item) ModItems.WIRE.get(), "Fio");
        add((Item) ModItems.COPPER_WIRE.get(), "Fio de Cobre");
        add((Item) ModItems.INSULATED_COPPER_WIRE.get(), "Cabo de Cobre Isolado");
        add((Item) ModItems.DUCT_PIPE.get(), "Cano");
        add((Item) ModItems.METAL_PIPE.get(), "Cano de Metal");
        add((Item) ModItems.SAW_BLADE.get(), "Lâmina de Serra");
        add((Item) ModItems.METAL_SHEET.get(), "Chapa de Metal");
        add((Item) ModItems.SMALL_METAL_SHEET.get(), "Chapa de Metal Pequena");
        add((Item) ModItems.EMPTY_SPRAY_CAN.get(), "Lata de Spray Vazia");
        add((Item) ModItems.ASHEN_STEEL_MIXTURE.get(), "Mistura de Aço Cinéreo");
        add((Item) ModItems.ASHEN_STEEL_INGOT.get(), "Lingote de Aço Cinéreo");
        add((Item) ModItems.ASHEN_STEEL_NUGGET.get(), "Pepita de Aço Cinéreo");
        add((Item) ModItems.ASHEN_STEEL_ROD.get(), "Haste de Aço Cinéreo");
        add((Item) ModItems.DIAMOND_NUGGET.get(), "Pepita de Diamante");
        add((Item) ModItems.NETHERITE_NUGGET.get(), "Pepita de Netherita");

        add((Item) ModItems.EMPTY_CAN.get(), "Lata Vazia");
        add((Item) ModItems.TIN_CAN.get(), "Lata");
        add((Item) ModItems.DENTED_CAN.get(), "Lata Amassada");
        add((Item) ModItems.EMPTY_GLASS_BOTTLE.get(), "Garrafa de Vidro Vazia");
        add((Item) ModItems.JERRY_CAN.get(), "Galão");
        add((Item) ModItems.GASOLINE_BUCKET.get(), "Balde de Gasolina");
        // Gasoline needs two keys, one for the fluid type and one for the fluid's block. Each is
        // looked up on its own, so both have to be present.
        add("fluid_type.sa_core.gasoline", "Gasolina");
        add("block.sa_core.gasoline", "Gasolina");
        add((Item) ModItems.WATER_BOTTLE.get(), "Garrafa de Água");
        add((Item) ModItems.WATER_BOTTLE_EMPTY.get(), "Garrafa de Água Vazia");
        add((Item) ModItems.DIRTY_WATER_BOTTLE.get(), "Garrafa de Água Suja");
        add((Item) ModItems.LUNCH_BAG.get(), "Saco de Lanche");
        add((Item) ModItems.PLASTIC_BAG.get(), "Sacola Plástica");

        add((Item) ModItems.CLOTH.get(), "Tecido");
        add((Item) ModItems.RAGS.get(), "Trapos");
        add((Item) ModItems.DIRTY_RAGS.get(), "Trapos Sujos");
        add((Item) ModItems.STERILIZED_RAGS.get(), "Trapos Esterilizados");
        add((Item) ModItems.DISH_TOWEL.get(), "Pano de Prato");
        add((Item) ModItems.FIBER_FABRIC.get(), "Tecido de Fibra");
        add((Item) ModItems.POLYESTER.get(), "Poliéster");
        add((Item) ModItems.POLYESTER_THREAD.get(), "Linha de Poliéster");
        add((Item) ModItems.THREAD.get(), "Linha");
        add((Item) ModItems.KEVLAR.get(), "Kevlar");
        add((Item) ModItems.KEVLAR_THREAD.get(), "Fio de Kevlar");
        add((Item) ModItems.ROPE.get(), "Corda");
        add((Item) ModItems.LEATHER_STRIP.get(), "Tira de Couro");
        add((Item) ModItems.FABRIC_PATCH.get(), "Retalho de Tecido");
        add((Item) ModItems.CHARCOAL_DUST.get(), "Pó de Carvão");
        add((Item) ModItems.SULFUR.get(), "Enxofre");
        add((Item) ModItems.SULFUR_DUST.get(), "Pó de Enxofre");
        add((Item) ModItems.FERMENTED_MASH.get(), "Pasta Fermentada");
        add((Item) ModItems.GUNPOWDER_BOTTLE.get(), "Garrafa de Pólvora");

        add((Item) ModItems.CARDBOARD.get(), "Papelão");
        add((Item) ModItems.PLASTIC.get(), "Plástico");
        add((Item) ModItems.PLASTIC_PLATE.get(), "Placa de Plástico");
        add((Item) ModItems.RUBBER.get(), "Borracha");
        add((Item) ModItems.SCRAP_WOOD.get(), "Madeira de Sucata");
        add((Item) ModItems.SHORT_HANDLE.get(), "Cabo Curto");
        add((Item) ModItems.LONG_HANDLE.get(), "Cabo Longo");
        add((Item) ModItems.SPONGE.get(), "Esponja");
        add((Item) ModItems.ALCOHOL.get(), "Álcool");
        add((Item) ModItems.RUBBING_ALCOHOL.get(), "Álcool Isopropílico");
        add((Item) ModItems.CLEANING_LIQUID.get(), "Líquido de Limpeza");
        add((Item) ModItems.ANTISEPTIC.get(), "Antisséptico");

        add((Item) ModItems.DUCT_TAPE.get(), "Fita Silver Tape");
        add((Item) ModItems.ADHESIVE_TAPE.get(), "Fita Adesiva");
        add((Item) ModItems.GLUE.get(), "Cola");
        add((Item) ModItems.MEDICAL_ADHESIVE.get(), "Adesivo Médico");
        add((Item) ModItems.CAN_OPENER.get(), "Abridor de Latas");
        add((Item) ModItems.PLIERS.get(), "Alicate");
        add((Item) ModItems.MATCHBOX.get(), "Caixa de Fósforos");
        add((Item) ModItems.SCISSOR.get(), "Tesoura");
        add((Item) ModItems.SAW.get(), "Serra");
        add((Item) ModItems.RAZOR.get(), "Lâmina de Barbear");
        add((Item) ModItems.MORTAR_AND_PESTLE.get(), "Pilão");
        add((Item) ModItems.HAIR_GEL.get(), "Gel de Cabelo");
        add((Item) ModItems.SCRAP_PICKAXE.get(), "Picareta de Sucata");
        add((Item) ModItems.SCRAP_AXE.get(), "Machado de Sucata");
        add((Item) ModItems.SCRAP_SHOVEL.get(), "Pá de Sucata");
        add((Item) ModItems.SCRAP_HOE.get(), "Enxada de Sucata");
        add((Item) ModItems.SCRAP_MULTITOOL.get(), "Multiferramenta de Sucata");
        add((Item) ModItems.ASHEN_STEEL_PICKAXE.get(), "Picareta de Aço Cinéreo");
        add((Item) ModItems.ASHEN_STEEL_AXE.get(), "Machado de Aço Cinéreo");
        add((Item) ModItems.ASHEN_STEEL_SHOVEL.get(), "Pá de Aço Cinéreo");
        add((Item) ModItems.ASHEN_STEEL_HOE.get(), "Enxada de Aço Cinéreo");
        add((Item) ModItems.ASHEN_STEEL_MULTITOOL.get(), "Multiferramenta de Aço Cinéreo");
        add((Item) ModItems.BATTERY.get(), "Bateria");
        add((Item) ModItems.CAMERA.get(), "Câmera");
        add((Item) ModItems.SMARTPHONE.get(), "Smartphone");
        add((Item) ModItems.CLASSIC_WATCH.get(), "Relógio Clássico");
        add((Item) ModItems.MONEY.get(), "Dinheiro");
        add((Item) ModItems.MONEY_BUNDLE.get(), "Maço de Dinheiro");
        add("key.categories.sa_core", "Survivor's Arsenal: Core");
        add("qte.sa_core.press", "Pressione");

        add((Block) ModBlocks.GENERATOR.get(), "Gerador");
        add((Item) ModItems.GENERATOR_MANUAL.get(), "Manual do Gerador");
        // The menu and container keys are separate lookups, so they are listed separately even
        // though the text is the same.
        add("menu.sa_core.recycler", "Reciclador");
        add("container.sa_core.recycler", "Reciclador");
        add("screen.sa_core.generator.energy", "Energia: %s / %s");
        add("screen.sa_core.generator.no_fuel", "Sem combustível");
        add("screen.sa_core.generator.burn_time", "Tempo restante: %s / %s");
        // With 500 and 4000 as arguments this reads "Combustível: 500 / 4000 mB". The first value
        // is the current amount and the second is the capacity.
        add("screen.sa_core.generator.fluid", "Combustível: %s / %s mB");
        add("screen.sa_core.generator.turn_on", "Ligar gerador");
        add("screen.sa_core.generator.turn_off", "Desligar gerador");
        add("message.sa_core.generator.no_fuel", "Sem combustível válido no gerador");
        add("message.sa_core.generator.invalid_fuel", "Este fluido não pode ser usado aqui");
        add("message.sa_core.generator.filled", "Combustível: %s / %s mB");
        add("message.sa_core.generator.manual_required", "Você precisa ler o Manual do Gerador primeiro");
        add("message.sa_core.generator_manual.learned", "Você aprendeu a usar geradores");
        add("message.sa_core.generator_manual.already_learned", "Você já sabe usar geradores");
        add("message.sa_core.generator_manual.reading", "Lendo...");
        add("message.sa_core.gasoline_generator.no_fuel", "Sem fluido válido no tanque");
        add("message.sa_core.gasoline_generator.already_on", "O gerador já está ligado");
        add("message.sa_core.gasoline_generator.invalid_fuel", "Este fluido não pode ser usado aqui");
        add("message.sa_core.gasoline_generator.filled", "Combustível: %s / %s mB");
        add("message.sa_core.gasoline_generator.started", "Gerador ligado | Combustível: %s / %s mB");
        add("message.sa_core.gasoline_generator.stopped", "Gerador desligado | Combustível: %s / %s mB");
        // Four arguments, used in pairs: fuel amount and capacity in mB, then energy and capacity
        // in FE.
        add("message.sa_core.gasoline_generator.status_on", "Ligado | Combustível: %s / %s mB | Energia: %s / %s FE");
        add("message.sa_core.gasoline_generator.status_off", "Desligado | Combustível: %s / %s mB | Energia: %s / %s FE");

        add("tooltip.sa_core.clean_medical_cloth", "Pano Médico Limpo");
        add("tooltip.sa_core.filtered_bundle.accepts_only", "Aceita apenas: %s");
        add("tooltip.sa_core.stops_bleeding_i", "Para Sangramento I");
        add("tooltip.sa_core.not_safe_to_drink", "Não é seguro beber");
        add("tooltip.sa_core.can_be_thrown", "Pode ser arremessado");
        add("tooltip.sa_core.generator.description", "Gera FE usando combustível sólido ou gasolina.");
        add("tooltip.sa_core.generator_manual.description", "Leia para aprender a usar o Gerador.");
        add("tooltip.sa_core.jerry_can.empty", "Vazio");
        add("tooltip.sa_core.jerry_can.capacity", "Capacidade: %s mB");
        add("tooltip.sa_core.jerry_can.liquid", "Líquido: %s");
        // Only numbers are filled in here, for example 1000 and 4000 giving "1000 / 4000 mB". The
        // unit is part of the fixed text.
        add("tooltip.sa_core.jerry_can.amount", "%s / %s mB");
        add("tooltip.sa_core.jerry_can.use_empty", "Botão direito em líquido fonte para coletar");
        add("tooltip.sa_core.jerry_can.use_filled", "Botão direito em líquido fonte para coletar mais | Shift + botão direito para despejar");
        add("message.sa_core.jerry_can.no_lava", "O galão não pode guardar lava");
        add("message.sa_core.jerry_can.cannot_mix", "O galão não pode misturar líquidos");
        add("message.sa_core.jerry_can.full", "O galão está cheio");

        add("liquid.sa_core.empty", "Vazio");
        add("liquid.sa_core.gasoline", "Gasolina");
        add("liquid.sa_core.dirty_water", "Água Suja");
        // This key is under the minecraft prefix but still lives in this file. Language files from
        // all namespaces are merged into one table, so the prefix is only part of the key string.
        add("liquid.minecraft.water", "Água");
        add("effect.sa_core.bleeding", "Sangramento");
        add("effect.sa_core.electric_shock", "Choque Elétrico");

        // These titles are found by key, so each one must match the key its recipe category asks
        // for.
        add("jei.category.sa_core.recycling", "Reciclagem");
        add("jei.category.sa_core.alcohol_brewing", "Fermentação de Álcool");

        // The slot names follow the Curios "curios.identifier.<slot>" key pattern, so each suffix
        // must match the slot id exactly.
        add("curios.identifier.back", "Costas");
        add("curios.identifier.head", "Cabeça");
        add("curios.identifier.body", "Corpo");
        add("curios.identifier.legs", "Pernas");
        add("curios.identifier.boots", "Pés");
    }
}
