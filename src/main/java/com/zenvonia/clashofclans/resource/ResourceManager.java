/*
 * Holds the village's gold, elixir and gem totals. Gold and elixir live in two pools built from
 * the resource objects of the town hall and the storages, which are attached and detached as
 * buildings are added and removed; gems sit in one unbounded amount. Mines and collectors are
 * ticked in update, and collectFromMine moves their mined stock into the matching pool. Every
 * amount change fires ResourceAmountChanged, and a collection also fires ResourceCollected. Save
 * writes per-building amounts keyed by building id plus the gem and collected totals, and load
 * puts them back onto buildings found by id.
 */
package com.zenvonia.clashofclans.resource;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.component.VillageComponent;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.entity.building.Base;
import com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding;
import com.zenvonia.clashofclans.model.building.impl.StorageBuilding;
import com.zenvonia.clashofclans.game.event.GameEvent;
import com.zenvonia.clashofclans.game.resource.CostCalc;
import com.zenvonia.clashofclans.model.resource.ResourceAmount;
import com.zenvonia.clashofclans.game.resource.ResourcePool;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.protocol.BuildingSaveEntry;
import com.zenvonia.clashofclans.protocol.ResourceSaveBuilder;
import com.zenvonia.clashofclans.protocol.ResourceSaveData;
import com.zenvonia.clashofclans.protocol.SaveWriter;
import com.zenvonia.clashofclans.util.CollectionUtils;
import com.zenvonia.clashofclans.util.Log2;

import java.util.List;

public class ResourceManager extends VillageComponent {
    /**
     * Running total of gold moved out of mines by collectFromMine; saved only for persistent
     * sessions.
     */
    private int goldCollected;
    private int elixirCollected;
    /**
     * Gem balance with capacity Integer.MAX_VALUE, so adding gems never leaves a remainder.
     */
    private final ResourceAmount gems;
    private final ResourcePool goldPool;
    private final ResourcePool elixirPool;
    /**
     * Gold mines and elixir collectors; they are ticked on every update and are the only buildings
     * collectFromMine accepts.
     */
    private final List<CollectorBuilding> collectors;
    /**
     * Every tracked building, in the order added; save walks this list, so it may hold only the
     * five types writeBuilding handles.
     */
    private final List<Building> buildings;

    public ResourceManager(Village vilg) {
        super(vilg);

        gems = new ResourceAmount(ResourceType.Gem, Integer.MAX_VALUE);

        goldPool = new ResourcePool(5);
        elixirPool = new ResourcePool(5);

        collectors = CollectionUtils.newList();
        buildings = CollectionUtils.newList();
    }

    @Override
    public void update() {
        for (int i=0, size=collectors.size(); i<size; ++i) {
            CollectorBuilding building = collectors.get(i);
            // Each collector is ticked here, which is how it builds up the mined stock that
            // collectFromMine later moves.
            building.update();
        }
    }

    @Override
    public void onBuildingAdded(Building building) {
        // Other building types fall through untouched, which keeps buildings limited to the five
        // types writeBuilding accepts.
        switch (building.getType()) {
            case TownHall: {
                addTownHall((Base) building);
            } break;
            case GoldStorage: {
                addGoldStorage((StorageBuilding) building);
            } break;
            case GoldMine: {
                addGoldMine((CollectorBuilding) building);
            } break;
            case ElixirStorage: {
                addElixirStorage((StorageBuilding) building);
            } break;
            case ElixirCollector: {
                addElixirCollector((CollectorBuilding) building);
            } break;
        }
    }

    @Override
    public void onBuildingRemoved(Building building) {
        switch (building.getType()) {
            case TownHall: {
                removeTownHall((Base) building);
            } break;
            case GoldStorage: {
                removeGoldStorage((StorageBuilding) building);
            } break;
            case GoldMine: {
                removeGoldMine((CollectorBuilding) building);
            } break;
            case ElixirStorage: {
                removeElixirStorage((StorageBuilding) building);
            } break;
            case ElixirCollector: {
                removeElixirCollector((CollectorBuilding) building);
            } break;
        }
    }

    private void addTownHall(Base townhall) {
        // The town hall adds both a gold and an elixir store, so it counts toward both pool
        // capacities.
        goldPool.attach(townhall.getResource(ResourceType.Gold));
        elixirPool.attach(townhall.getResource(ResourceType.Elixir));
        buildings.add(townhall);
    }

    private void removeTownHall(Base townhall) {
        goldPool.detach(townhall.getResource(ResourceType.Gold));
        elixirPool.detach(townhall.getResource(ResourceType.Elixir));
        buildings.remove(townhall);
    }

    private void addGoldStorage(StorageBuilding gstorage) {
        goldPool.attach(gstorage.getResource());
        buildings.add(gstorage);
    }

    private void removeGoldStorage(StorageBuilding gstorage) {
        goldPool.detach(gstorage.getResource());
        buildings.remove(gstorage);
    }

    private void addElixirStorage(StorageBuilding estorage) {
        elixirPool.attach(estorage.getResource());
        buildings.add(estorage);
    }

    private void removeElixirStorage(StorageBuilding gstorage) {
        elixirPool.detach(gstorage.getResource());
        buildings.remove(gstorage);
    }

    private void addGoldMine(CollectorBuilding gmine) {
        collectors.add(gmine);
        buildings.add(gmine);
    }

    private void removeGoldMine(CollectorBuilding gmine) {
        collectors.remove(gmine);
        buildings.remove(gmine);
    }

    private void addElixirCollector(CollectorBuilding ecollector) {
        collectors.add(ecollector);
        buildings.add(ecollector);
    }

    private void removeElixirCollector(CollectorBuilding ecollector) {
        collectors.remove(ecollector);
        buildings.remove(ecollector);
    }

    public int getAmount(ResourceType type) {
        switch (type) {
            case Gold: {
                return goldPool.getAmount();
            }
            case Elixir: {
                return elixirPool.getAmount();
            }
            case Gem: {
                return gems.getAmount();
            }
            default:
                // A type outside Gold, Elixir and Gem is treated as impossible and raises
                // AssertionError.
                throw new AssertionError(type);
        }
    }

    public int getCapacity(ResourceType type) {
        switch (type) {
            case Gold: {
                return goldPool.getCapacity();
            }
            case Elixir: {
                return elixirPool.getCapacity();
            }
            case Gem: {
                return gems.getCapacity();
            }
            default:
                throw new AssertionError(type);
        }
    }

    public int getSpareCapacity(ResourceType type) {
        switch (type) {
            case Gold:
                return goldPool.getSpareCapacity();
            case Elixir:
                return elixirPool.getSpareCapacity();
            case Gem:
                return gems.getSpareCapacity();
            default:
                throw new AssertionError(type);
        }
    }

    /**  添加资源, 如果内存空间不够, 返回剩余数量
     *
     * @return int 剩余数量
     */
    public int addResource(ResourceType type, int quantity) {
        if (type == null)
            throw new NullPointerException();
        if (quantity < 0)
            throw new IllegalArgumentException("quantity < 0, quantity: " + quantity);

        if (quantity == 0)
            return 0;

        // Gems go straight in and never return a remainder, since their capacity is
        // Integer.MAX_VALUE.
        if (type == ResourceType.Gem) {
            gems.add(quantity);
            notifyAmountChanged();
            return 0;
        }

        ResourcePool storage = getStorage(type);

        int spareCapacity = storage.getSpareCapacity();

        // A full pool returns the whole quantity and fires no event.
        if (spareCapacity == 0)
            return quantity;

        // Overflow fills the pool and returns the excess: with 300 spare and a quantity of 500,
        // the pool ends full and 200 comes back.
        if (quantity > spareCapacity) {
            storage.fill();
            notifyAmountChanged();
            return quantity - spareCapacity;
        }

        storage.add(quantity);
        notifyAmountChanged();

        return 0;
    }

    public boolean spendResource(ResourceType type, int quantity) {
        if (type == null)
            throw new NullPointerException();
        if (quantity < 0)
            throw new IllegalArgumentException("quantity < 0, quantity: " + quantity);

        if (quantity == 0)
            return true;

        // Spending is all or nothing: a shortfall returns false and changes nothing.
        if (type == ResourceType.Gem) {
            if (quantity > gems.getAmount())
                return false;
            gems.take(quantity);
            notifyAmountChanged();
            return true;
        }

        ResourcePool storage = getStorage(type);

        if (quantity > storage.getAmount())
            return false;

        storage.take(quantity);
        notifyAmountChanged();
        return true;
    }

    public boolean buyResource(ResourceType type, int quantity) {
        if (type == null)
            throw new NullPointerException();

        if (quantity < 0)
            throw new IllegalArgumentException("quantity = " + quantity);

        if (quantity == 0) {
            Log2.debug(this, "buy(" + type + ", " + quantity + ")");
            return true;
        }

        // Gems cannot be bought with gems, so this case always returns false.
        if (type == ResourceType.Gem) {
            Log2.debug(this, "buy(" + type + ", " + quantity + ")");
            return false;
        }

        ResourcePool storage = getStorage(type);

        // The whole quantity must fit in the pool; a partial purchase is refused before any gem
        // cost is worked out.
        if (quantity > storage.getSpareCapacity()) {
            Log2.warn(this, "No enough spare capacity");
            return false;
        }

        // The gem price comes from CostCalc. The pool and the gems change only after both checks
        // pass, and one event covers both changes.
        int cost = CostCalc.gemCost(type, quantity);
        if (gems.getAmount() < cost) {
            Log2.warn(this, "No enough gems");
            return false;
        }

        storage.add(quantity);
        gems.take(cost);
        notifyAmountChanged();
        return true;
    }

    public int collectFromMine(CollectorBuilding collector) {
        // Only a mine or collector registered through onBuildingAdded is accepted.
        if (!collectors.contains(collector))
            throw new IllegalArgumentException();

        ResourceAmount minedAmount = collector.getMined();
        int amount;
        int maxRemove = minedAmount.getAmount();
        if (maxRemove == 0) {
            amount = 0;
        } else {
            ResourceType type = minedAmount.getType();
            ResourcePool storage = getStorage(type);
            int spare = storage.getSpareCapacity();
            if (spare == 0) {
                // When storage is full or nothing was mined, nothing moves and no event fires.
                amount = 0;
            } else {
                // Moves the smaller of the mined stock and the spare room: 800 mined with 500
                // spare moves 500 and leaves 300 in the building.
                amount = maxRemove > spare ? spare : maxRemove;
                minedAmount.take(amount);
                storage.add(amount);
                // The mined type must be Gold or Elixir, because addCollected throws for any other
                // type.
                addCollected(type, amount);
                notifyAmountChanged();
                notifyResourceCollected();
            }
        }
        return amount;
    }

    public int getCollected(ResourceType type) {
        switch (type) {
            case Gold: {
                return goldCollected;
            }
            case Elixir: {
                return elixirCollected;
            }
            case Gem: {
                // Gems never come from collectors, so their collected total is always 0.
                return 0;
            }
            default:
                throw new AssertionError(type);
        }
    }

    private void addCollected(ResourceType type, int amount) {
        switch (type) {
            case Gold: {
                goldCollected += amount;
            } break;
            case Elixir: {
                elixirCollected += amount;
            } break;
            default:
                throw new AssertionError(type);
        }
    }

    private ResourcePool getStorage(ResourceType type) {
        switch (type) {
            case Gold:
                return goldPool;
            case Elixir:
                return elixirPool;
            default:
                throw new AssertionError(type);
        }
    }

    private void notifyAmountChanged() {
        village.fireEvent(GameEvent.ResourceAmountChanged);
    }

    private void notifyResourceCollected() {
        village.fireEvent(GameEvent.ResourceCollected);
    }

    @Override
    public void reset() {
        gems.reset();
        // Restores the unbounded gem capacity set in the constructor.
        gems.setCapacity(Integer.MAX_VALUE);
        goldPool.reset();
        elixirPool.reset();
        // The lists are emptied here; buildings must come back through onBuildingAdded to be
        // tracked again.
        collectors.clear();
        buildings.clear();
        goldCollected = 0;
        elixirCollected = 0;
    }

    public void load(ResourceSaveData data) {
        loadGems(data);

        // Gold lists go through restoreBuilding and elixir lists through restoreStorage, and each
        // picks its handler by the type of the building found. A town hall id in the gold list
        // therefore restores its gold, and the same id in the elixir list restores its elixir.
        for(BuildingSaveEntry entry : data.getGoldStoragesList())
            restoreBuilding(entry);
        for(BuildingSaveEntry entry : data.getElixirStoragesList())
            restoreStorage(entry);
        for(BuildingSaveEntry entry : data.getGoldCollectorsList())
            restoreBuilding(entry);
        for(BuildingSaveEntry entry : data.getElixirCollectorsList())
            restoreStorage(entry);

        loadCollected(data);
    }

    private void loadGems(ResourceSaveData data) {
        gems.setAmount(data.getGems());
    }

    private void restoreBuilding(BuildingSaveEntry entry) {
        Building building = village.findBuilding(entry.getBuildingId());
        // A saved id with no matching building is skipped.
        if (building == null)
            return;

        // Building types other than these three are ignored.
        switch (building.getType()) {
            case TownHall:
                restoreTownHallGold(entry, (Base) building);
                break;
            case GoldStorage:
                restoreStorageAmount(entry, (StorageBuilding) building);
                break;
            case GoldMine:
                restoreCollector(entry, (CollectorBuilding) building);
                break;
        }
    }

    private void restoreStorage(BuildingSaveEntry entry) {
        Building building = village.findBuilding(entry.getBuildingId());
        if (building == null)
            return;

        switch (building.getType()) {
            case TownHall:
                restoreTownHallElixir(entry, (Base) building);
                break;
            case ElixirStorage:
                restoreStorageAmount(entry, (StorageBuilding) building);
                break;
            case ElixirCollector:
                restoreCollector(entry, (CollectorBuilding) building);
                break;
        }
    }

    private static void restoreTownHallGold(BuildingSaveEntry entry, Base building) {
        building.getResource(ResourceType.Gold).setAmount(entry.getAmount());
    }

    private static void restoreTownHallElixir(BuildingSaveEntry entry, Base building) {
        building.getResource(ResourceType.Elixir).setAmount(entry.getAmount());
    }

    private static void restoreStorageAmount(BuildingSaveEntry entry, StorageBuilding building) {
        building.getResource().setAmount(entry.getAmount());
    }

    private static void restoreCollector(BuildingSaveEntry entry, CollectorBuilding building) {
        building.applyProto(entry);
    }

    private void loadCollected(ResourceSaveData data) {
        goldCollected = data.getGoldCollected();
        elixirCollected = data.getElixirCollected();
    }

    public void save(SaveWriter writer) {
        ResourceSaveData data = buildResourceData();
        writer.setResources(data);
    }

    public ResourceSaveData buildResourceData() {
        ResourceSaveBuilder builder = ResourceSaveData.newBuilder();

        // Order of writing: gems, then per-building entries, then collected totals.
        writeGems(builder);

        for (Building building : buildings)
            writeBuilding(builder, building);

        writeResources(builder);

        return builder.build();
    }

    private void writeGems(ResourceSaveBuilder builder) {
        // Gems are stored only for persistent sessions.
        if (village.getSession().isPersistent()) {
            builder.setGems(gems.getAmount());
        }
    }

    private static void writeBuilding(ResourceSaveBuilder builder, Building building) {
        // A town hall writes into both storage lists under its own id, which is how
        // restoreBuilding and restoreStorage find it again on load.
        switch (building.getType()) {
            case TownHall:
                writeTownHall(builder, (Base) building);
                break;
            case GoldStorage:
                writeGoldStorage(builder, (StorageBuilding) building);
                break;
            case ElixirStorage:
                writeElixirStorage(builder, (StorageBuilding) building);
                break;
            case GoldMine:
                writeGoldMine(builder, (CollectorBuilding) building);
                break;
            case ElixirCollector:
                writeElixirCollector(builder, (CollectorBuilding) building);
                break;
            default:
                // Reached only if buildings held a type other than the five added in
                // onBuildingAdded.
                throw new AssertionError();
        }
    }

    private static void writeTownHall(ResourceSaveBuilder builder, Base building) {
        writeTownHallGold(builder, building);
        writeTownHallElixir(builder, building);
    }

    private static void writeTownHallGold(ResourceSaveBuilder builder, Base building) {
        int amount = building.getResource(ResourceType.Gold).getAmount();
        // Zero amounts are not written, so on load such a building's amount is left as it is.
        if (amount != 0)
            builder.addGoldStorages(buildingEntry(building, amount));
    }

    private static void writeTownHallElixir(ResourceSaveBuilder builder, Base building) {
        int amount = building.getResource(ResourceType.Elixir).getAmount();
        if (amount != 0)
            builder.addElixirStorages(buildingEntry(building, amount));
    }

    private static void writeGoldStorage(ResourceSaveBuilder builder, StorageBuilding building) {
        int amount = building.getResource().getAmount();
        if (amount != 0)
            builder.addGoldStorages(buildingEntry(building, amount));
    }

    private static void writeElixirStorage(ResourceSaveBuilder builder, StorageBuilding building) {
        int amount = building.getResource().getAmount();
        if (amount != 0)
            builder.addElixirStorages(buildingEntry(building, amount));
    }

    private static void writeGoldMine(ResourceSaveBuilder builder, CollectorBuilding building) {
        BuildingSaveEntry entry = building.toProto();
        // Collectors whose toProto returns null are left out.
        if (entry != null)
            builder.addGoldCollectors(entry);
    }

    private static void writeElixirCollector(ResourceSaveBuilder builder, CollectorBuilding building) {
        BuildingSaveEntry entry = building.toProto();
        if (entry != null)
            builder.addElixirCollectors(entry);
    }

    private static BuildingSaveEntry buildingEntry(Building res, int value) {
        return BuildingSaveEntry.newBuilder()
                .setBuildingId(res.getId())
                .setAmount(value)
                .build();
    }

    private void writeResources(ResourceSaveBuilder builder) {
        // Non-persistent sessions save no collected totals.
        if (village.getSession().isPersistent()) {
            builder.setGoldCollected(goldCollected);
            builder.setElixirCollected(elixirCollected);
        }
    }
}
