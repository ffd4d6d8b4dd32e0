package unnamed;

/**
 * Joins ContractBase and Task into a single type without adding any members.
 */
public interface ServiceContract extends ContractBase, Task { }
