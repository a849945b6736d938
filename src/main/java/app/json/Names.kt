package app.json

/* The JSON object the cache writers use (json.JsonObjectNode), under the name the Zidoo status fetcher imports it by. */
typealias JsonObjectNode = json.JsonObjectNode
